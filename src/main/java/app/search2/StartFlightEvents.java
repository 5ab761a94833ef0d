package app.search2;

import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

/**
 * Shared lists sent when the search form's flight type changes: one tracking event and the named
 * event of the type picked.
 */
public final class StartFlightEvents extends MessageList {

    public static final StartFlightEvents SINGLE_FLIGHT = create("Single_Flight", "start_single_flight");
    public static final StartFlightEvents RETURN_FLIGHT = create("Return_Flight", "start_return_flight");
    public static final StartFlightEvents OPENJAW_FLIGHT = create("Openjaw_Flight", "start_openjaw_flight");

    private static StartFlightEvents create(String label, String name) {
        StartFlightEvents list = new StartFlightEvents();
        list.addMessage(new AnalyticsTrackingEvent("Start", label, "Click", 0));
        list.addMessage(new AnalyticsEvent(name));
        return list;
    }
}
