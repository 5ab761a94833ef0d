/*
 * Sets one column of one FlightLeg row, found by its _id, and returns that id whether or not a row
 * changed.
 */
package de.zalmebex.android.flight.io.actions;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import de.zalmebex.android.flight.io.SQLite;
import de.zalmebex.android.flight.io.SQLiteActionAdapter;

public class FlightLegUpdate extends SQLiteActionAdapter {

    private final long flightLegId;
    private final ContentValues contentValues;

    public FlightLegUpdate(final long flightLegId, final String columnName, final long value) {
        // The long form stores the value as its decimal text, so 1500 becomes "1500".
        this(flightLegId, columnName, String.valueOf(value));
    }

    public FlightLegUpdate(final long flightLegId, final String columnName, final String value) {
        this.flightLegId = flightLegId;
        this.contentValues = new ContentValues();
        this.contentValues.put(columnName, value);
    }

    @Override
    public long perform(final SQLite sqlite) {
        // An id of -1, the value for a leg that was never stored, skips the update.
        if (flightLegId != -1) {
            final SQLiteDatabase writableDatabase = sqlite.getWritableDatabase();
            writableDatabase.update("FlightLeg", contentValues, "_id=?", new String[]{String.valueOf(flightLegId)});
        }

        return flightLegId;
    }
}
