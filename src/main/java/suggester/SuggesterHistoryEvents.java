/*
 * A shared message list for choosing a past route. It holds the Last_Searches analytics event and
 * a suggester_suggestion event.
 */
package suggester;

import app.events.AnalyticsParam;
import app.events.AnalyticsTrackingEvent;
import app.events.FunctionDescriptor2;
import app.events.MessageList;

/**
 * Events for last route history in search suggester
 */
public final class SuggesterHistoryEvents extends MessageList {
    public static final SuggesterHistoryEvents INSTANCE = new SuggesterHistoryEvents();

    static {
        INSTANCE.addMessage(new AnalyticsTrackingEvent("Airport", "SearchLocation", "Last_Searches", 0));
        FunctionDescriptor2 event = new SuggesterSuggestionEvent("suggester_suggestion");
        // The parameter user_action set to last_route is what separates this event from the
        // search_suggestion one that SuggesterSelectionEvent builds.
        event.getParameters().add(new AnalyticsParam("user_action", "last_route"));
        INSTANCE.addMessage(event);
    }
}
