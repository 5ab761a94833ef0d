/*
 * Saves a flight. A flight with id -1 gets its legs and its Flight row written in one transaction,
 * followed by a default Filter row. A flight already stored only gets its tinyId set and is marked
 * visible through FlightUpdate. The result is the new or existing flight id, or -1 when nothing
 * was inserted.
 */
package de.zalmebex.android.flight.io.actions;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import de.zalmebex.android.flight.io.SQLite;
import de.zalmebex.android.flight.io.SQLiteActionAdapter;
import de.zalmebex.android.flight.models.Flight;

import java.sql.Timestamp;

import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.DateTime;

public class FlightInsertion extends SQLiteActionAdapter {

    private final Flight flight;

    public FlightInsertion(final Flight flight) {
        this.flight = flight;
    }

    @Override
    public long perform(final SQLite sqlite) {
        final SQLiteDatabase writableDatabase = sqlite.getWritableDatabase();
        long flightId = flight.getFlightId();
        //if FlightId is -1 => new flight; else update the stored one
        if (flightId == -1) {
            // endTransaction below discards both leg rows unless the flight row was written and
            // the transaction marked successful.
            writableDatabase.beginTransaction();
            try {
                // Insert Flight Legs (Leg 0 is Outbound Flights, 1 is Return Flight)
                long outboundFlightLegId = insertFlightLeg(flight.getLeg(0), writableDatabase);
                long returnFlightLegId = -1;

                // Single flights have no return leg, so returnFlightLegId stays -1 and
                // insertFlight leaves ReturnFlightLeg_id unset.
                if (!flight.isSingle()) {
                    returnFlightLegId = insertFlightLeg(flight.getLeg(1), writableDatabase);
                }

                // Do not insert flight if leg has not been inserted
                flightId = insertFlight(flight, outboundFlightLegId, returnFlightLegId, writableDatabase);

                // Keep the legs only together with their flight row
                if (flightId != -1) {
                    writableDatabase.setTransactionSuccessful();
                }
            } finally {
                // Runs even when an insert throws, so the transaction is always closed before
                // perform goes on.
                writableDatabase.endTransaction();
            }

            //Insert Filter for new Flight
            if (flightId != -1) {
                // Runs after the transaction has ended, so the filter row is not part of it.
                new FilterInsertion(flightId).perform(sqlite);
            }
        } else {
            //for visibility
            flightId = new FlightUpdate(
                    flight.getFlightId(),
                    Pair.of("tinyId", flight.getTinyId()),
                    Pair.of("visible", "1")).perform(sqlite);
        }

        return flightId;
    }

    /**
     * Returns -1 for a null leg or a failed insert, which is the value insertFlight reads as a
     * missing outbound leg.
     */
    private long insertFlightLeg(final Flight.Leg leg, final SQLiteDatabase writableDatabase) {
        if (leg == null) {
            return -1;
        }

        final ContentValues contentValues = new ContentValues();
        contentValues.put("departureIata", leg.getDepartureAirportCode());
        contentValues.put("arrivalIata", leg.getArrivalAirportCode());
        // Stored as epoch milliseconds taken from the leg's date.
        contentValues.put("departureDate", leg.getDepartureDate().getMillis());

        return writableDatabase.insert("FlightLeg", null, contentValues);
    }

    private long insertFlight(final Flight flight,
                              final long outboundFlightLegId,
                              final long returnFlightLegId,
                              final SQLiteDatabase writableDatabase) {
        // Without an outbound leg, no flight row is written and -1 is returned, which leaves the
        // transaction unmarked.
        if (outboundFlightLegId == -1) {
            return -1;
        }

        final ContentValues contentValues = new ContentValues();
        // Stores the enum ordinal, so reordering the comfort class constants would change the
        // meaning of stored rows.
        contentValues.put("comfortClass", flight.getComfortClass().ordinal());
        contentValues.put("numAdults", flight.getNumAdults());
        contentValues.put("numChildren", flight.getNumChildren());
        contentValues.put("numInfants", flight.getNumInfants());
        contentValues.put("setOnWatchlistDate", flight.getWatchlistDate());
        // Blocks until the checksum emits.
        contentValues.put("md5CheckSum", flight.createMD5Checksum().blockingGet());

        contentValues.put("OutboundFlightLeg_id", outboundFlightLegId);
        if (returnFlightLegId != -1) {
            contentValues.put("ReturnFlightLeg_id", returnFlightLegId);
        }
        contentValues.put("tinyId", flight.getTinyId());
        // In the form the updates write, so that the newest flight, inserted or updated, is the last one.
        contentValues.put("timestamp", new Timestamp(DateTime.now().getMillis()).toString());

        // perform treats a result of -1 as no flight, which rolls back the leg rows and skips the
        // filter.
        return writableDatabase.insertWithOnConflict("Flight", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
