/*
 * Removes the Filter_Airline row that links the given filter id to the given airline id.
 */
package de.zalmebex.android.flight.io.actions;

import org.apache.commons.lang3.tuple.Pair;

public class FilterAirlineDeletion extends DeleteFromIntermediateTableAction {
    public FilterAirlineDeletion(final long filterId, final long airlineId) {
        super("Filter_Airline", Pair.of("Filter_id", filterId), Pair.of("Airline_id", airlineId));
    }
}
