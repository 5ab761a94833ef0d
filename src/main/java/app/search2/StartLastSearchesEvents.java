/*
 * Singleton message list for clicking the last searches on the start screen. It holds a
 * Start/Last_Searches/Click tracking event followed by a start_last_searches event, both added in
 * the static block.
 */
package app.search2;

import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class StartLastSearchesEvents extends MessageList {

    public static final StartLastSearchesEvents INSTANCE = new StartLastSearchesEvents();

    static {
        StartLastSearchesEvents list = INSTANCE;
        list.addMessage(new AnalyticsTrackingEvent("Start", "Last_Searches", "Click", 0));
        StartLastSearchesEvents eventList = INSTANCE;
        eventList.addMessage(new AnalyticsEvent("start_last_searches"));
    }
}
