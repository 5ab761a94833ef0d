/*
 * Holds two tables built together at class load: one over DealsScreen ordinals, where only
 * FLIGHT_DEALS_FILTERED maps to label 1, and one over DealsContext, where slots 0 and 1 get labels
 * 1 and 2.
 */
package app.deals.filter;

import de.zalmebex.android.core.ui.deals.models.DealsContext;

// Ordinal lookup tables for switches over DealsScreen and DealsContext.
public abstract class DealsSwitchMaps {
    public static final int[] $SwitchMap$app$deals$filter$DealsScreen;
    public static final int[] $SwitchMap$de$zalmebex$android$core$ui$deals$models$DealsContext;

    static {
        int[] screenMap = new int[DealsScreen.values().length];
        try {
            screenMap[DealsScreen.FLIGHT_DEALS_FILTERED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$deals$filter$DealsScreen = screenMap;
        int[] contextMap = new int[DealsContext.values().length];
        // Each slot sits in its own try, so a NoSuchFieldError for one entry leaves only that slot
        // at 0 and the next entry still runs.
        try {
            DealsContext context = DealsContext.FLIGHT;
            contextMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DealsContext context = DealsContext.FLIGHT;
            contextMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$zalmebex$android$core$ui$deals$models$DealsContext = contextMap;
    }
}
