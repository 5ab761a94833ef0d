/*
 * Maps each FlightType ordinal to a switch case: ONEWAY gets 1 and every other type gets 0, which
 * SearchValidator treats as non-one-way.
 */
package app.search2;

import de.zalmebex.android.flight.ui.search.models.FlightType;

public abstract class FlightTypeOrdinalMap {
    public static final int[] $SwitchMap$de$zalmebex$android$flight$ui$search$models$FlightType;

    static {
        int[] iArr = new int[FlightType.values().length];
        try {
            iArr[FlightType.ONEWAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$zalmebex$android$flight$ui$search$models$FlightType = iArr;
    }
}
