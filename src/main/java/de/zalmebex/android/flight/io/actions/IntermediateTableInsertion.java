/*
 * Base for inserting one row into a two-column link table. Subclasses fix the table, the two
 * column-value pairs and the conflict rule, and perform writes them with insertWithOnConflict,
 * returning the row id it reports.
 */
package de.zalmebex.android.flight.io.actions;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import de.zalmebex.android.flight.io.DBUtils;
import de.zalmebex.android.flight.io.SQLite;
import de.zalmebex.android.flight.io.SQLiteActionAdapter;

import org.apache.commons.lang3.tuple.Pair;

public abstract class IntermediateTableInsertion<LEFT, RIGHT> extends SQLiteActionAdapter {
    private final String tableName;
    private final Pair<String, LEFT> leftPair;
    private final Pair<String, RIGHT> rightPair;

    /**
     * One of the SQLiteDatabase CONFLICT_* constants. The link insertions in this package, such as
     * FilterAirportInsertion, pass CONFLICT_IGNORE.
     */
    private final int conflightAlgorithm;

    IntermediateTableInsertion(final String tableName,
                               final Pair<String, LEFT> leftPair,
                               final Pair<String, RIGHT> rightPair,
                               final int conflightAlgorithm) {
        this.tableName = tableName;
        this.leftPair = leftPair;
        this.rightPair = rightPair;
        this.conflightAlgorithm = conflightAlgorithm;
    }

    @Override
    public long perform(final SQLite sqlite) {
        final SQLiteDatabase db = sqlite.getWritableDatabase();
        final ContentValues contentValues = new ContentValues();
        // Values go through the generic type, so long ids and String codes such as Airport_iata
        // use the same call.
        DBUtils.putContentValue(contentValues, leftPair.getLeft(), leftPair.getRight());
        DBUtils.putContentValue(contentValues, rightPair.getLeft(), rightPair.getRight());

        return db.insertWithOnConflict(tableName, null, contentValues, conflightAlgorithm);
    }

    @Override
    public String toString() {
        return "IntermediateTableInsertion{" +
                "tableName='" + tableName + '\'' +
                ", leftPair=" + leftPair +
                ", rightPair=" + rightPair +
                ", conflightAlgorithm=" + conflightAlgorithm +
                '}';
    }
}
