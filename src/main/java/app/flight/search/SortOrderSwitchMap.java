/*
 * Builds a lookup table from SortOrder ordinal to switch case number once, when the class is
 * initialised, and publishes it in the static field. Slot i receives i + 1 for ordinals 0 to 6, so
 * ordinal 0 maps to 1 and ordinal 6 to 7. Any other slot stays 0.
 */
package app.flight.search;

import constraints.SortOrder;
import de.zalmebex.android.flight.ui.search.models.FlightType;

public abstract class SortOrderSwitchMap {
    /**
     * Assigned from the sort order table; the search origin and flight type tables stay
     * local to the block.
     */
    public static final int[] $SwitchMap$constraints$SortOrder;

    static {
        int[] sortOrders = new int[SortOrder.values().length];
        try {
            sortOrders[0] = 1;
        } catch (NoSuchFieldError e) {}
        // From here, each write first reads SortOrder.PRICE_ASCENDING inside its own try block. A
        // NoSuchFieldError skips only that slot, which stays 0, and the remaining writes still
        // run.
        try {
            SortOrder sortOrder = SortOrder.PRICE_ASCENDING;
            sortOrders[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SortOrder sortOrder = SortOrder.PRICE_ASCENDING;
            sortOrders[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SortOrder sortOrder = SortOrder.PRICE_ASCENDING;
            sortOrders[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SortOrder sortOrder = SortOrder.PRICE_ASCENDING;
            sortOrders[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SortOrder sortOrder = SortOrder.PRICE_ASCENDING;
            sortOrders[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SortOrder sortOrder = SortOrder.PRICE_ASCENDING;
            sortOrders[6] = 7;
        } catch (NoSuchFieldError e) {}
        int[] origins = new int[SearchOrigin.values().length];
        try {
            origins[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SearchOrigin origin = SearchOrigin.WATCHLIST;
            origins[0] = 2;
        } catch (NoSuchFieldError e) {}
        int[] flightTypes = new int[FlightType.values().length];
        try {
            flightTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$constraints$SortOrder = sortOrders;
    }
}
