/*
 * Removes the link between a filter and an airport code. Outbound and Return choose
 * Filter_AirportOutbound or Filter_AirportReturn, and both key the airport by its Airport_iata
 * string and the filter by a long id.
 */
package de.zalmebex.android.flight.io.actions;

import org.apache.commons.lang3.tuple.Pair;

public abstract class FilterAirportDeletion extends DeleteFromIntermediateTableAction<Long, String> {

    public static final class Outbound extends FilterAirportDeletion {
        public Outbound(final long filterId, final String airportId) {
            super("Filter_AirportOutbound",
                    Pair.of("Filter_id", filterId),
                    Pair.of("Airport_iata", airportId));
        }
    }

    public static final class Return extends FilterAirportDeletion {
        public Return(final long filterId, final String airportId) {
            super("Filter_AirportReturn",
                    Pair.of("Filter_id", filterId),
                    Pair.of("Airport_iata", airportId));
        }
    }

    /**
     * Package-private, so only classes in this package, such as the two nested ones, can pick the
     * table.
     */
    FilterAirportDeletion(final String tableName,
                                     final Pair<String, Long> leftPair,
                                     final Pair<String, String> rightPair) {
        super(tableName, leftPair, rightPair);
    }
}
