/*
 * Singleton message list for the passengers back action. It holds a Passengers/Back/Click tracking
 * event followed by a passenger_cancel event, both added once in the static block.
 */
package app.search2;

import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class PassengersBackEvents extends MessageList {

    public static final PassengersBackEvents INSTANCE = new PassengersBackEvents();

    static {
        PassengersBackEvents list = INSTANCE;
        list.addMessage(new AnalyticsTrackingEvent("Passengers", "Back", "Click", 0));
        PassengersBackEvents eventList = INSTANCE;
        eventList.addMessage(new AnalyticsEvent("passenger_cancel"));
    }
}
