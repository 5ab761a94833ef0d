/*
 * Singleton message list for the popular destinations click on the start screen. The tracking
 * event's action is Favorite_Destinations, while the second event is named
 * start_popular_destinations; both are added once in the static block.
 */
package app.search2;

import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class StartPopularDestinationsEvents extends MessageList {

    public static final StartPopularDestinationsEvents INSTANCE = new StartPopularDestinationsEvents();

    static {
        StartPopularDestinationsEvents list = INSTANCE;
        list.addMessage(new AnalyticsTrackingEvent("Start", "Favorite_Destinations", "Click", 0));
        StartPopularDestinationsEvents eventList = INSTANCE;
        eventList.addMessage(new AnalyticsEvent("start_popular_destinations"));
    }
}
