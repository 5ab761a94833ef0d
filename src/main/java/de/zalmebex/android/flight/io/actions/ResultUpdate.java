/*
 * Sets one column of one Result row, found by _id, to a value fixed at construction. A long value
 * is turned into a string first, and SQLite's column affinity decides how it is stored.
 */
package de.zalmebex.android.flight.io.actions;

import android.content.ContentValues;

import de.zalmebex.android.flight.io.SQLite;
import de.zalmebex.android.flight.io.SQLiteActionAdapter;

public class ResultUpdate extends SQLiteActionAdapter {

  private final long resultId;
  private final ContentValues contentValues;

  public ResultUpdate(long resultId, String targetColumn, long targetValue) {
    this(resultId, targetColumn, String.valueOf(targetValue));
  }

  public ResultUpdate(long resultId, String targetColumn, String targetValue) {
    this.resultId = resultId;
    this.contentValues = new ContentValues();
    this.contentValues.put(targetColumn, targetValue);
  }

  @Override
  public long perform(SQLite dbHelper) {

    // -1 marks a result that was never stored, so no update runs and -1 is returned unchanged.
    if (resultId != -1) {
      dbHelper.getWritableDatabase().update("Result", contentValues, "_id=?", new String[]{String.valueOf(resultId)});
    }
    return resultId;
  }
}
