/*
 * Builds one shared message list, INSTANCE, holding two messages in order: a Start, Calendar,
 * Apply tracking event with value 0, then an analytics event with an empty name and the parameter
 * source set to calendar.
 */
package app.calendar;

import app.events.AnalyticsParam;
import app.events.AnalyticsTrackingEvent;
import app.events.FunctionDescriptor2;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class CalendarApplyTracking extends MessageList {
    public static final CalendarApplyTracking INSTANCE;

    static {
        CalendarApplyTracking calendarApplyTracking = new CalendarApplyTracking();
        INSTANCE = calendarApplyTracking;
        calendarApplyTracking.addMessage(new AnalyticsTrackingEvent("Start", "Calendar", "Apply", 0));
        FunctionDescriptor2 analyticsEvent = new AnalyticsEvent("");
        analyticsEvent.getParameters().add(new AnalyticsParam("source", "calendar"));
        calendarApplyTracking.addMessage(analyticsEvent);
    }
}
