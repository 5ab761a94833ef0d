/*
 * Builds one shared message list for choosing the return arrival airport on the start screen. It
 * holds the Arrival_2 tracking event, then a start_suggester event whose user_action parameter is
 * return_arrival.
 */
package app.search2;

import app.events.AnalyticsParam;
import app.events.AnalyticsTrackingEvent;
import app.events.FunctionDescriptor2;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class ReturnArrivalGroup extends MessageList {

    public static final ReturnArrivalGroup INSTANCE = new ReturnArrivalGroup();

    static {
        INSTANCE.addMessage(new AnalyticsTrackingEvent("Start", "Airport", "Arrival_2", 0));
        FunctionDescriptor2 returnArrival = new AnalyticsEvent("start_suggester");
        // Adds the parameter straight to the event's parameter list instead of going through
        // Utils2.putParameter.
        returnArrival.getParameters().add(new AnalyticsParam("user_action", "return_arrival"));
        INSTANCE.addMessage(returnArrival);
    }
}
