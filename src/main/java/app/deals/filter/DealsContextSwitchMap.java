/*
 * Builds, at class load, an int table sized to the DealsContext constants, with slot 0 set to case
 * label 1 and every other slot left at 0.
 */
package app.deals.filter;

import de.zalmebex.android.core.ui.deals.models.DealsContext;

// Ordinal lookup table for switches over DealsContext.
public abstract class DealsContextSwitchMap {
    public static final int[] $SwitchMap$de$zalmebex$android$core$ui$deals$models$DealsContext;

    static {
        int[] contextMap = new int[DealsContext.values().length];
        // A missing FLIGHT raises NoSuchFieldError, leaving slot 0 at 0.
        try {
            DealsContext context = DealsContext.FLIGHT;
            contextMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$zalmebex$android$core$ui$deals$models$DealsContext = contextMap;
    }
}
