/*
 * Singleton message list for the start screen calendar click. It holds a Start/Calendar/Click
 * tracking event and then a start_calendar event, both added once at class initialization.
 */
package app.search2;

import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class StartCalendarEvents extends MessageList {

    public static final StartCalendarEvents INSTANCE = new StartCalendarEvents();

    static {
        StartCalendarEvents list = INSTANCE;
        list.addMessage(new AnalyticsTrackingEvent("Start", "Calendar", "Click", 0));
        StartCalendarEvents eventList = INSTANCE;
        eventList.addMessage(new AnalyticsEvent("start_calendar"));
    }
}
