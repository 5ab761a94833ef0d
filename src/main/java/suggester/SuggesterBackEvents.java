/*
 * A single shared message list, filled once when the class loads, that holds an analytics event
 * labelled Back followed by the suggester_close event.
 */
package suggester;

import app.events.AnalyticsTrackingEvent;
import app.events.FunctionDescriptor2;
import app.events.MessageList;

/**
 * Events for back navigation from search suggester
 */
public final class SuggesterBackEvents extends MessageList {
    public static final SuggesterBackEvents INSTANCE = new SuggesterBackEvents();

    static {
        INSTANCE.addMessage(new AnalyticsTrackingEvent("Airport", "SearchLocation", "Back", 0));
        INSTANCE.addMessage(new FunctionDescriptor2("suggester_close"));
    }
}
