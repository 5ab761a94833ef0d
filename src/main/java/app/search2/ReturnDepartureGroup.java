/*
 * Builds one shared message list for choosing the return departure airport on the start screen. It
 * holds the Departure_2 tracking event, then a start_suggester event whose user_action parameter
 * is return_start.
 */
package app.search2;

import app.events.AnalyticsParam;
import app.events.AnalyticsTrackingEvent;
import app.events.FunctionDescriptor2;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class ReturnDepartureGroup extends MessageList {

    public static final ReturnDepartureGroup INSTANCE = new ReturnDepartureGroup();

    static {
        INSTANCE.addMessage(new AnalyticsTrackingEvent("Start", "Airport", "Departure_2", 0));
        FunctionDescriptor2 returnArrival = new AnalyticsEvent("start_suggester");
        // The local returnArrival holds the return_start event here. The parameter is appended
        // directly to the event's list.
        returnArrival.getParameters().add(new AnalyticsParam("user_action", "return_start"));
        INSTANCE.addMessage(returnArrival);
    }
}
