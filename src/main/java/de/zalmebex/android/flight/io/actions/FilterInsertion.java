/*
 * Writes the Filter row of one flight. An empty set of values creates the row with only Flight_id,
 * and any other set updates the existing row for that flight. Both paths return the flight id.
 */
package de.zalmebex.android.flight.io.actions;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import de.zalmebex.android.flight.io.SQLite;
import de.zalmebex.android.flight.io.SQLiteActionAdapter;

public class FilterInsertion extends SQLiteActionAdapter {

    private final ContentValues filter;
    private final long flightId;

    FilterInsertion(final long flightId) {
        // FlightInsertion uses this form to create the default filter for a new flight.
        this(flightId, new ContentValues());
    }

    public FilterInsertion(final long flightId, final ContentValues filter) {
        this.flightId = flightId;
        this.filter = filter;
    }

    @Override
    public long perform(final SQLite sqlite) {
        final SQLiteDatabase writableDatabase = sqlite.getWritableDatabase();
        if (filter.size() == 0) {
            // This puts Flight_id into the caller's ContentValues, so running the same instance a
            // second time takes the update branch.
            filter.put("Flight_id", flightId);
            writableDatabase.insert("Filter", null, filter);
        } else {
            writableDatabase.update("Filter", filter, "Flight_id=?", new String[]{String.valueOf(flightId)});
        }

        return flightId;
    }
}
