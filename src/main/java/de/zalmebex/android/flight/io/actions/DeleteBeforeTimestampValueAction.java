/*
 * Deletes the rows of the named table whose timestamp column is later than the given timestamp,
 * and always reports 1.
 */
package de.zalmebex.android.flight.io.actions;

import de.zalmebex.android.flight.io.SQLite;
import de.zalmebex.android.flight.io.SQLiteActionAdapter;

import java.sql.Timestamp;

public class DeleteBeforeTimestampValueAction extends SQLiteActionAdapter {
    private final String tableName;
    private final Timestamp timestamp;

    public DeleteBeforeTimestampValueAction(String name, Timestamp timestamp) {
        this.tableName = name;
        this.timestamp = timestamp;
    }

    @Override
    public long perform(SQLite sqlite) {
        String sql = "delete from "+ tableName + " where timestamp > ?";
        // The value is bound as Timestamp.toString text, so the comparison is textual. It follows
        // time order for columns written in that same form.
        sqlite.getWritableDatabase().execSQL(sql, new Object[]{timestamp.toString()});
        return 1L;
    }
}
