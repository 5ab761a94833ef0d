/*
 * Builds one shared message list for choosing the outbound arrival airport on the start screen. It
 * holds the Arrival_1 tracking event, then a start_suggester event whose user_action parameter is
 * outbound_arrival.
 */
package app.search2;

import app.events.AnalyticsParam;
import app.events.AnalyticsTrackingEvent;
import app.events.FunctionDescriptor2;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class StartArrivalGroup extends MessageList {

    public static final StartArrivalGroup INSTANCE = new StartArrivalGroup();

    static {
        INSTANCE.addMessage(new AnalyticsTrackingEvent("Start", "Airport", "Arrival_1", 0));
        FunctionDescriptor2 returnArrival = new AnalyticsEvent("start_suggester");
        // Appends the parameter directly to the event's list. The same pattern is used for the
        // other three airport fields.
        returnArrival.getParameters().add(new AnalyticsParam("user_action", "outbound_arrival"));
        INSTANCE.addMessage(returnArrival);
    }
}
