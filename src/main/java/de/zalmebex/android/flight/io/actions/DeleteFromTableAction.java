/*
 * Deletes the rows of a table that match a WHERE clause, given as text or built from a column and
 * a Long, and returns 1 whatever was deleted.
 */
package de.zalmebex.android.flight.io.actions;

import de.zalmebex.android.flight.io.SQLite;
import de.zalmebex.android.flight.io.SQLiteActionAdapter;

public class DeleteFromTableAction extends SQLiteActionAdapter {

    private String whereClause;
    private final String tableName;

    public DeleteFromTableAction(String tableName, String filterColumn, Long value) {
        // The value is pasted into the clause, so ("Offer", "Flight_id", 5L) gives Flight_id = 5.
        // A null value yields "= null", which matches no row.
        this(tableName, filterColumn + " = " + value);
    }

    public DeleteFromTableAction(String tableName, String whereClause) {
        this.tableName = tableName;
        this.whereClause = whereClause;
    }

    private String buildSQL() {
        return "delete from " + tableName + " where " + whereClause;
    }

    @Override
    public long perform(SQLite sqlite) {
        String sql = buildSQL();
        sqlite.getWritableDatabase().execSQL(sql);
        return 1L;
    }

    @Override
    public String toString() {
        return buildSQL();
    }
}
