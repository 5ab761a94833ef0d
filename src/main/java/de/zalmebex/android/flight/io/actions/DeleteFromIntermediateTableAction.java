/*
 * Base for deleting one link row from a two-column table. Each pair holds a column name and its
 * value, and perform deletes the rows that match both, returning the count that
 * SQLiteDatabase.delete reports.
 */
package de.zalmebex.android.flight.io.actions;

import android.database.sqlite.SQLiteDatabase;

import de.zalmebex.android.flight.io.SQLite;
import de.zalmebex.android.flight.io.SQLiteActionAdapter;

import org.apache.commons.lang3.tuple.Pair;

public abstract class DeleteFromIntermediateTableAction<LEFT, RIGHT> extends SQLiteActionAdapter {
    private final String tableName;
    private final Pair<String, LEFT> leftPair;
    private final Pair<String, RIGHT> rightPair;

    DeleteFromIntermediateTableAction(final String tableName,
                                      final Pair<String, LEFT> leftPair,
                                      final Pair<String, RIGHT> rightPair) {
        this.tableName = tableName;
        this.leftPair = leftPair;
        this.rightPair = rightPair;
    }

    @Override
    public long perform(final SQLite sqlite) {
        final SQLiteDatabase db = sqlite.getWritableDatabase();

        // Both values are bound as strings through String.valueOf. For example, table
        // Filter_Airline with (Filter_id, 3) and (Airline_id, 7) gives where Filter_id=? and
        // Airline_id=? with args "3" and "7".
        return db.delete(tableName,
                leftPair.getLeft() + "=? and " + rightPair.getLeft() + "=?",
                new String[]{
                        String.valueOf(leftPair.getRight()),
                        String.valueOf(rightPair.getRight())
                });
    }
}
