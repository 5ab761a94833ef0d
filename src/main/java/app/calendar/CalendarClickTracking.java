package app.calendar;

import app.events.AnalyticsTrackingEvent;

/**
 * Four shared click events under category Calendar.
 */
public final class CalendarClickTracking extends AnalyticsTrackingEvent {
    public static final CalendarClickTracking CLICK_OUTBOUND;
    public static final CalendarClickTracking CLICK_RETURN;
    public static final CalendarClickTracking CLICK_IN_PRICEFINDER_OUTBOUND;
    public static final CalendarClickTracking CLICK_IN_PRICEFINDER_RETURN;

    static {
        CalendarClickTracking calendarClickTracking = new CalendarClickTracking("Calendar", "Click_Outbound", "", 0);
        CLICK_OUTBOUND = calendarClickTracking;
        CalendarClickTracking calendarClickTracking2 = new CalendarClickTracking("Calendar", "Click_Return", "", 0);
        CLICK_RETURN = calendarClickTracking2;
        // The two price finder clicks share one action and differ only in the third argument,
        // Outbound or Return.
        CalendarClickTracking calendarClickTracking3 = new CalendarClickTracking("Calendar", "Click_In_Pricefinder", "Outbound", 0);
        CLICK_IN_PRICEFINDER_OUTBOUND = calendarClickTracking3;
        CalendarClickTracking calendarClickTracking4 = new CalendarClickTracking("Calendar", "Click_In_Pricefinder", "Return", 0);
        CLICK_IN_PRICEFINDER_RETURN = calendarClickTracking4;
    }

    public CalendarClickTracking(String str, String str2, String str3, int i) {
        super(str, str2, str3, i);
    }
}
