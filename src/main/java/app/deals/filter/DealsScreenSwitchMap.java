/*
 * Builds, at class load, an int table over DealsScreen ordinals in which only
 * FLIGHT_DEALS_OVERVIEW maps to case label 1; a missing constant leaves the table all zeros.
 */
package app.deals.filter;

// Ordinal lookup table for switches over DealsScreen.
public abstract class DealsScreenSwitchMap {
    public static final int[] $SwitchMap$app$deals$filter$DealsScreen;

    static {
        int[] screenMap = new int[DealsScreen.values().length];
        try {
            screenMap[DealsScreen.FLIGHT_DEALS_OVERVIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$deals$filter$DealsScreen = screenMap;
    }
}
