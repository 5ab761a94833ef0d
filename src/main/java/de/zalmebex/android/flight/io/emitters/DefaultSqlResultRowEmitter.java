/*
 * Runs a raw SQL query on the readable database on each subscription and emits every result row as
 * a String array of column values, then completes. Optional where, order by and limit clauses set
 * before subscribing are appended to the base query. Each subscription reruns the query and closes
 * its own cursor.
 */
package de.zalmebex.android.flight.io.emitters;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import de.zalmebex.android.flight.io.SQLite;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DefaultSqlResultRowEmitter implements ObservableOnSubscribe<String[]> {

  private final SQLite sqlite;
  private final String query;
  private final String[] selectionArgs;
  private String optionalWhereClause;
  private String optionalOrderByClause;
  private String optionalLimitClause;

  public DefaultSqlResultRowEmitter(SQLite sqlite, String query, String... selectionArgs) {
    this.sqlite = sqlite;
    this.query = query;
    // An empty varargs array becomes null, the form rawQuery takes for a query without ?
    // placeholders.
    if (selectionArgs.length == 0) {
      this.selectionArgs = null;
    } else {
      this.selectionArgs = selectionArgs;
    }
  }

  public void whereClause(String whereClause) {
    // Clause text is joined into the SQL as given; only selectionArgs are bound as parameters.
    this.optionalWhereClause = " where " + whereClause;
  }

  public void orderByClause(String orderByClause) {
    this.optionalOrderByClause = " order by " + orderByClause;
  }

  public void limitClause(int limit) {
    this.optionalLimitClause = " limit " + limit;
  }

  @Override
  public void subscribe(ObservableEmitter<String[]> em) {

    // Clauses are appended in the order SQL requires: where, then order by, then limit. For
    // example, "select * from Result" with where "Flight_id=?" and limit 5 becomes "select * from
    // Result where Flight_id=? limit 5".
    final String sqlQuery;
    if (optionalWhereClause != null) {
      sqlQuery = query + optionalWhereClause;
    } else {
      sqlQuery = query;
    }
    final String sqlQueryWithOrderByClause;
    if (optionalOrderByClause != null) {
      sqlQueryWithOrderByClause = sqlQuery + optionalOrderByClause;
    } else {
      sqlQueryWithOrderByClause = sqlQuery;
    }
    final String sqlQueryWithLimit;
    if (optionalLimitClause != null) {
      sqlQueryWithLimit = sqlQueryWithOrderByClause + optionalLimitClause;
    } else {
      sqlQueryWithLimit = sqlQueryWithOrderByClause;
    }

    SQLiteDatabase sqLiteDatabase = sqlite.getReadableDatabase();
    final Cursor c = sqLiteDatabase.rawQuery(sqlQueryWithLimit, selectionArgs);
    try {
      // moveToFirst returns false for an empty result, which leads straight to onComplete.
      if (!c.isClosed() && c.moveToFirst()) {
        int numColumns = c.getColumnCount();
        boolean rowLoop = true;
        do {
          String[] newRow = new String[numColumns];
          for (int i = 0; i < numColumns; i++) {
            // If the cursor is closed partway through a row, that partial row is dropped and
            // emission stops.
            if (c.isClosed()) {
              rowLoop = false;
              break;
            }
            newRow[i] = c.getString(i);
          }
          // Stopping on disposal avoids reading rows no one will receive; onComplete still
          // follows.
          if (!rowLoop || em.isDisposed()) {
            break;
          }
          em.onNext(newRow);
        } while (!c.isClosed() && c.moveToNext());
      }
      em.onComplete();
    } catch (SQLException e) {
      em.onError(e);
    } finally {
      c.close();
    }
  }
}
