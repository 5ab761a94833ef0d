/*
 * Deletes the Flight_Airline row joining the given flight id and airline id, returning the number
 * of rows removed.
 */
package de.zalmebex.android.flight.io.actions;

import org.apache.commons.lang3.tuple.Pair;

public class FlightAirlineDeletion extends DeleteFromIntermediateTableAction {
    public FlightAirlineDeletion(final long flightId, final long airlineId) {
        super("Flight_Airline",
                Pair.of("Flight_id", flightId),
                Pair.of("Airline_id", airlineId));
    }
}
