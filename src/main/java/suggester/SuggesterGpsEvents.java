/*
 * A single shared message list, filled when the class loads, that holds the Click_Location_Button
 * analytics event followed by the suggester_gps_used event.
 */
package suggester;

import app.events.AnalyticsTrackingEvent;
import app.events.FunctionDescriptor2;
import app.events.MessageList;

/**
 * Events for GPS button usage in search suggester
 */
public final class SuggesterGpsEvents extends MessageList {
    public static final SuggesterGpsEvents INSTANCE = new SuggesterGpsEvents();

    static {
        INSTANCE.addMessage(new AnalyticsTrackingEvent("Airport", "SearchLocation", "Click_Location_Button", 0));
        INSTANCE.addMessage(new FunctionDescriptor2("suggester_gps_used"));
    }
}
