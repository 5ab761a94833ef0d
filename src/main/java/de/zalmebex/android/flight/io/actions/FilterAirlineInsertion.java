/*
 * Adds a Filter_Airline row linking a filter id to an airline id. With CONFLICT_IGNORE, a
 * conflicting link leaves the table as it is instead of failing.
 */
package de.zalmebex.android.flight.io.actions;

import android.database.sqlite.SQLiteDatabase;

import org.apache.commons.lang3.tuple.Pair;

public class FilterAirlineInsertion extends IntermediateTableInsertion {
    public FilterAirlineInsertion(final long filterId, final long airlineId) {
        super("Filter_Airline",
                Pair.of("Filter_id", filterId),
                Pair.of("Airline_id", airlineId),
                SQLiteDatabase.CONFLICT_IGNORE);
    }
}
