/*
 * Updates columns of the Flight row with a given _id, built either from one column and value or
 * from name-value pairs, and returns the id it was given.
 */
package de.zalmebex.android.flight.io.actions;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import de.zalmebex.android.flight.io.SQLite;
import de.zalmebex.android.flight.io.SQLiteActionAdapter;

import org.apache.commons.lang3.tuple.Pair;

public class FlightUpdate extends SQLiteActionAdapter {

    private static final String TAG = FlightUpdate.class.getName();

    private final long flightId;
    private final ContentValues contentValues;

    public FlightUpdate(final long flightId, final String columnName, final long value) {
        this(flightId, columnName, String.valueOf(value));
    }

    public FlightUpdate(final long flightId, final String columnName, final String value) {
        this.flightId = flightId;
        this.contentValues = new ContentValues();
        this.contentValues.put(columnName, value);
    }

    @SafeVarargs
    public FlightUpdate(final long flightId, final Pair<String, String>... nameValues) {
        this.flightId = flightId;
        this.contentValues = new ContentValues();
        for (Pair<String, String> nameValue : nameValues) {
            this.contentValues.put(nameValue.getLeft(), nameValue.getRight());
        }
    }

    @Override
    public long perform(final SQLite sqlite) {
        // An id of -1 marks a flight that was never stored, so no update runs.
        if (flightId != -1) {
            final SQLiteDatabase writableDatabase = sqlite.getWritableDatabase();
            // CONFLICT_IGNORE skips an update that would break a constraint instead of throwing.
            // The returned id does not show whether the update happened.
            writableDatabase.updateWithOnConflict(
                    "Flight",
                    contentValues,
                    "_id=?",
                    new String[]{String.valueOf(flightId)},
                    SQLiteDatabase.CONFLICT_IGNORE);
        }

        return flightId;
    }
}
