/*
 * Builds int tables at class load for ConstraintScope, StopsOption and SortOrder. Each table maps
 * an enum constant's position to a switch case number. Every table is sized by its enum's values()
 * length, and a slot left at zero matches no case. Only the ConstraintScope table is stored in a
 * static field.
 */
package constraints;

// Ordinal lookup tables for switches over the enums of this package.
public abstract class EnumMappings {
    /**
     * Index is a ConstraintScope position; the value is a case number from 1 to 4.
     */
    public static final int[] $SwitchMap$constraints$ConstraintScope;

    static {
        int[] scopes = new int[ConstraintScope.values().length];
        // Each slot is written in its own try block. A NoSuchFieldError from a constant missing at
        // run time then leaves only that slot zero, and the rest of the table is still filled.
        try {
            scopes[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ConstraintScope scope = ConstraintScope.FLIGHT_CONSTRAINTS;
            scopes[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ConstraintScope scope = ConstraintScope.FLIGHT_CONSTRAINTS;
            scopes[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ConstraintScope scope = ConstraintScope.FLIGHT_CONSTRAINTS;
            scopes[1] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$constraints$ConstraintScope = scopes;
        // Sized by StopsOption.values(), so an enum with fewer than three constants would throw
        // ArrayIndexOutOfBoundsException. The NoSuchFieldError catches do not handle that
        // exception.
        int[] stops = new int[StopsOption.values().length];
        try {
            stops[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StopsOption option = StopsOption.DIRECT;
            stops[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            StopsOption option = StopsOption.DIRECT;
            stops[0] = 3;
        } catch (NoSuchFieldError e) {}
        int[] orders = new int[SortOrder.values().length];
        try {
            orders[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SortOrder order = SortOrder.PRICE_ASCENDING;
            orders[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SortOrder order = SortOrder.PRICE_ASCENDING;
            orders[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SortOrder order = SortOrder.PRICE_ASCENDING;
            orders[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SortOrder order = SortOrder.PRICE_ASCENDING;
            orders[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SortOrder order = SortOrder.PRICE_ASCENDING;
            orders[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SortOrder order = SortOrder.PRICE_ASCENDING;
            orders[6] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
