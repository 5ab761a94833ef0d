/*
 * Builds a switch table indexed by ChartDirection ordinal. It writes 1 at RETURN's ordinal and
 * then 2 at index 0, so the later write wins if the two coincide; all other slots stay 0.
 */
package app.search2;

import price.preview.ChartDirection;

public abstract class ReturnTripOrdinalMap {
    public static final int[] $SwitchMap$price$preview$ReturnTripType;

    static {
        int[] iArr = new int[ChartDirection.values().length];
        try {
            iArr[ChartDirection.RETURN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$price$preview$ReturnTripType = iArr;
    }
}
