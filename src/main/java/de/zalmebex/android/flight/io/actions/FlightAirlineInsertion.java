/*
 * Inserts a Flight_Airline row joining a flight id and an airline id. AirlineInsertion calls it
 * after storing the airline, and conflicts are ignored.
 */
package de.zalmebex.android.flight.io.actions;

import android.database.sqlite.SQLiteDatabase;

import org.apache.commons.lang3.tuple.Pair;

public class FlightAirlineInsertion extends IntermediateTableInsertion {
    public FlightAirlineInsertion(final long flightId, final long airlineId) {
        super("Flight_Airline",
                Pair.of("Flight_id", flightId),
                Pair.of("Airline_id", airlineId),
                SQLiteDatabase.CONFLICT_IGNORE);
    }
}
