/*
 * Maps an integer code to a FlightType: 0 is one-way, 1 is return and 2 is open-jaw. Any other
 * value, such as 3 or -1, throws IllegalArgumentException naming that value.
 */
package app.search2;

import de.zalmebex.android.flight.ui.search.models.FlightType;

public final class FlightTypeMapper {

    public static FlightType toFlightType(int i) {
        FlightType flightType;
        if (i == 0) {
            flightType = FlightType.ONEWAY;
        } else if (i == 1) {
            flightType = FlightType.RETURN;
        } else if (i == 2) {
            flightType = FlightType.OPENJAW;
        } else {
            throw new IllegalArgumentException("FlightType type(" + i + ") is not known!");
        }
        return flightType;
    }
}
