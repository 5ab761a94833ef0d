/*
 * Stores an airline and links it to one flight. perform inserts the airline's code and names, uses
 * the existing id found by code when the insert is ignored, then writes the Flight_Airline pair
 * through the same SQLite helper and returns the airline id.
 */
package de.zalmebex.android.flight.io.actions;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.SQLite;
import de.zalmebex.android.flight.io.SQLiteActionAdapter;
import de.zalmebex.android.flight.models.Airline;

public class AirlineInsertion extends SQLiteActionAdapter {
    private final Context context;
    private final Airline airline;
    private final long flightId;

    public AirlineInsertion(final Context context,
                            final Airline airline,
                            final long flightId) {
        this.context = context;
        this.airline = airline;
        this.flightId = flightId;
    }

    @Override
    public long perform(final SQLite sqlite) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("code", airline.getCode());
        contentValues.put("name", airline.getName());
        contentValues.put("shortName", airline.getShortName());

        final SQLiteDatabase writableDatabase = sqlite.getWritableDatabase();
        // CONFLICT_IGNORE keeps a conflicting row from raising an error, and the branch below
        // reads a result of -1 as the airline already being stored.
        long id = writableDatabase.insertWithOnConflict(
                "Airline",
                null,
                contentValues,
                SQLiteDatabase.CONFLICT_IGNORE);

        if (id == -1) {                                                             // if already airline in database -> return airline_id by selecting
            // Blocks until the lookup by airline code emits. The id found here is used for the
            // link row below and is also what the caller receives.
            id = Database.airlineId(FlightApplication.get(), airline.getCode()).blockingGet();
        }

        // save airline-flight-couple
        new FlightAirlineInsertion(flightId, id).perform(sqlite);


        return id;
    }
}
