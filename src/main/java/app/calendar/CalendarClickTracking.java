/*
 * Four shared tracking events for calendar clicks, all starting with Calendar and ending with
 * value 0; the outbound and return clicks leave the third field empty, while both price-finder
 * clicks share Click_In_Pricefinder and differ only by Outbound or Return.
 */
package app.calendar;

import app.events.AnalyticsTrackingEvent;

public final class CalendarClickTracking extends AnalyticsTrackingEvent {
    public static final CalendarClickTracking CLICK_OUTBOUND;
    public static final CalendarClickTracking CLICK_RETURN;
    public static final CalendarClickTracking CLICK_IN_PRICEFINDER_OUTBOUND;
    public static final CalendarClickTracking CLICK_IN_PRICEFINDER_RETURN;

    static {
        CLICK_OUTBOUND = new CalendarClickTracking("Calendar", "Click_Outbound", "", 0);
        CLICK_RETURN = new CalendarClickTracking("Calendar", "Click_Return", "", 0);
        CLICK_IN_PRICEFINDER_OUTBOUND = new CalendarClickTracking("Calendar", "Click_In_Pricefinder", "Outbound", 0);
        CLICK_IN_PRICEFINDER_RETURN = new CalendarClickTracking("Calendar", "Click_In_Pricefinder", "Return", 0);
    }

    public CalendarClickTracking(String str, String str2, String str3, int i) {
        super(str, str2, str3, i);
    }
}
