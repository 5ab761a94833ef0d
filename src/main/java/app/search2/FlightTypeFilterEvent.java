/*
 * Declares the single shared result_filter_flighttype analytics event, which carries no parameters
 * of its own.
 */
package app.search2;

import app.events.FunctionDescriptor2;

public final class FlightTypeFilterEvent extends FunctionDescriptor2 {

    public static final FlightTypeFilterEvent RESULT_FILTER_FLIGHT_TYPE = new FlightTypeFilterEvent("result_filter_flighttype");

    public FlightTypeFilterEvent(String name) {
        super(name);
    }
}
