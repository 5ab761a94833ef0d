/*
 * Inserts a filter-airport link into Filter_AirportOutbound or Filter_AirportReturn, chosen by the
 * Outbound or Return subclass and keyed by filter id and Airport_iata code.
 */
package de.zalmebex.android.flight.io.actions;

import android.database.sqlite.SQLiteDatabase;

import org.apache.commons.lang3.tuple.Pair;

public class FilterAirportInsertion extends IntermediateTableInsertion<Long, String> {

    public static final class Outbound extends FilterAirportInsertion {
        public Outbound(final long filterId, final String airportId) {
            super("Filter_AirportOutbound",
                    Pair.of("Filter_id", filterId),
                    Pair.of("Airport_iata", airportId));
        }
    }

    public static final class Return extends FilterAirportInsertion {
        public Return(final long filterId, final String airportId) {
            super("Filter_AirportReturn",
                    Pair.of("Filter_id", filterId),
                    Pair.of("Airport_iata", airportId));
        }
    }

    /**
     * Fixes CONFLICT_IGNORE for both tables, so adding a conflicting link leaves the table
     * unchanged instead of throwing. It is package-private, so the table is picked inside this
     * package.
     */
    FilterAirportInsertion(final String tableName, final Pair<String, Long> leftPair, final Pair<String, String> rightPair) {
        super(tableName, leftPair, rightPair, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
