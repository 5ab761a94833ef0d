/*
 * Singleton message list for the start screen switcher click. It holds a Start/Switcher/Click
 * tracking event and then a start_switcher event, added when the class initializes.
 */
package app.search2;

import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class StartSwitcherEvents extends MessageList {

    public static final StartSwitcherEvents INSTANCE = new StartSwitcherEvents();

    static {
        StartSwitcherEvents list = INSTANCE;
        list.addMessage(new AnalyticsTrackingEvent("Start", "Switcher", "Click", 0));
        StartSwitcherEvents eventList = INSTANCE;
        eventList.addMessage(new AnalyticsEvent("start_switcher"));
    }
}
