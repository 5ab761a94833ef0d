package de.zalmebex.android.flight.io.actions;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Unlinks one shop from a flight.
 */
public class FlightShopDeletion extends DeleteFromIntermediateTableAction {
    public FlightShopDeletion(final long flightId, final long shopId) {
        super("Flight_Shop",
                Pair.of("Flight_id", flightId),
                Pair.of("Shop_id", shopId));
    }
}
