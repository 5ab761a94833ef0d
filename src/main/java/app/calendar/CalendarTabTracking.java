/*
 * Builds one shared message list, INSTANCE, for the calendar tab: a Calendar, Click_on_Calendar,
 * Click tracking event with value 0, followed by a calendar_top_tab analytics event whose
 * tab_changed parameter is calendar_tab.
 */
package app.calendar;

import app.events.AnalyticsParam;
import app.events.AnalyticsTrackingEvent;
import app.events.FunctionDescriptor2;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class CalendarTabTracking extends MessageList {
    public static final CalendarTabTracking INSTANCE;

    static {
        CalendarTabTracking calendarTabTracking = new CalendarTabTracking();
        INSTANCE = calendarTabTracking;
        calendarTabTracking.addMessage(new AnalyticsTrackingEvent("Calendar", "Click_on_Calendar", "Click", 0));
        FunctionDescriptor2 analyticsEvent = new AnalyticsEvent("calendar_top_tab");
        analyticsEvent.getParameters().add(new AnalyticsParam("tab_changed", "calendar_tab"));
        calendarTabTracking.addMessage(analyticsEvent);
    }
}
