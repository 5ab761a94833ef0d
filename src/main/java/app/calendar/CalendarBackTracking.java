/*
 * Builds one shared message list, INSTANCE, holding in order a Start, Calendar, Back tracking
 * event with value 0 and a function descriptor named calendar_cancel.
 */
package app.calendar;

import app.events.AnalyticsTrackingEvent;
import app.events.FunctionDescriptor2;
import app.events.MessageList;

public final class CalendarBackTracking extends MessageList {
    public static final CalendarBackTracking INSTANCE;

    static {
        CalendarBackTracking calendarBackTracking = new CalendarBackTracking();
        INSTANCE = calendarBackTracking;
        calendarBackTracking.addMessage(new AnalyticsTrackingEvent("Start", "Calendar", "Back", 0));
        calendarBackTracking.addMessage(new FunctionDescriptor2("calendar_cancel"));
    }
}
