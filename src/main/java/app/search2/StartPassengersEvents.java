/*
 * Singleton message list for the start screen passengers click. It holds a Start/Passengers/Click
 * tracking event followed by a start_passenger event, added once at class load.
 */
package app.search2;

import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class StartPassengersEvents extends MessageList {

    public static final StartPassengersEvents INSTANCE = new StartPassengersEvents();

    static {
        StartPassengersEvents list = INSTANCE;
        list.addMessage(new AnalyticsTrackingEvent("Start", "Passengers", "Click", 0));
        StartPassengersEvents eventList = INSTANCE;
        eventList.addMessage(new AnalyticsEvent("start_passenger"));
    }
}
