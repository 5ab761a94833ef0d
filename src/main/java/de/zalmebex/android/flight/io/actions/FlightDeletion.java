/*
 * Deletes a flight row and every row keyed to it in the link, Filter, Result and Offer tables, and
 * returns the summed count of deleted rows.
 */
package de.zalmebex.android.flight.io.actions;

import android.database.sqlite.SQLiteDatabase;

import de.zalmebex.android.flight.io.SQLite;
import de.zalmebex.android.flight.io.SQLiteActionAdapter;

public class FlightDeletion extends SQLiteActionAdapter {

    private final long flightId;

    /**
     * Protected, so callers create it through a subclass, which may also override canDelete.
     */
    protected FlightDeletion(final long flightId) {
        this.flightId = flightId;
    }

    @Override
    public long perform(final SQLite sqlite) {
        // An id of -1 marks a flight that was never stored, so nothing is touched and 0 is
        // returned.
        if (flightId == -1) {
            return 0;
        }

        long iRet = 0;
        if (canDelete()) {
            final String[] whereArgs = {String.valueOf(flightId)};
            final SQLiteDatabase db = sqlite.getWritableDatabase();

            // Each delete adds its row count. A flight with one airline link, one shop link and a
            // filter, but no payments, results or offers, gives 1+1+1+0+1+0+0 = 4.
            iRet += db.delete("Flight", "_id=?", whereArgs);
            iRet += db.delete("Flight_Airline", "Flight_id=?", whereArgs);
            iRet += db.delete("Flight_Shop", "Flight_id=?", whereArgs);
            iRet += db.delete("Flight_Payment", "Flight_id=?", whereArgs);
            iRet += db.delete("Filter", "Flight_id=?", whereArgs);
            iRet += db.delete("Result", "Flight_id=?", whereArgs);
            iRet += db.delete("Offer", "Flight_id=?", whereArgs);
        }

        return iRet;
    }

    /**
     * A hook that lets subclasses refuse deletion. Returning false makes perform return 0 without
     * touching the database.
     */
    protected boolean canDelete() {
        return true;
    }
}
