/*
 * Holds an int table with one slot per FlightType constant; slot 0 is set to 1 and every other
 * slot stays 0.
 */
package app.flight.results;

import de.zalmebex.android.flight.ui.search.models.FlightType;

public abstract class FlightTypeSwitchMap {
    public static final int[] $SwitchMap$de$zalmebex$android$flight$ui$search$models$FlightType;

    static {
        int[] is = new int[FlightType.values().length];
        try {
            FlightType type = FlightType.ONEWAY;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$zalmebex$android$flight$ui$search$models$FlightType = is;
    }
}
