/*
 * Builds one shared message list when the class loads, holding a partner-site back-click analytics
 * event followed by a checkout_done entry.
 */
package app.deals.leadout;

import app.events.AnalyticsTrackingEvent;
import app.events.FunctionDescriptor2;
import app.events.MessageList;

public final class DealTrackingEvents extends MessageList {
    public static final DealTrackingEvents EVENTS = new DealTrackingEvents();

    static {
        EVENTS.addMessage(new AnalyticsTrackingEvent("Partnersite", "Back", "Click", 0));
        EVENTS.addMessage(new FunctionDescriptor2("checkout_done"));
    }
}
