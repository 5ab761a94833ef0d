package de.zalmebex.android.flight.io.actions;

import android.database.sqlite.SQLiteDatabase;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Links a shop to a flight. A conflicting duplicate is skipped instead of throwing.
 */
public class FlightShopInsertion extends IntermediateTableInsertion {
    public FlightShopInsertion(final long flightId, final long shopId) {
        super("Flight_Shop",
                Pair.of("Flight_id", flightId),
                Pair.of("Shop_id", shopId),
                SQLiteDatabase.CONFLICT_IGNORE);
    }
}
