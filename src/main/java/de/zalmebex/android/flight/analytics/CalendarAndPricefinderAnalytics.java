/*
 * Maps the calendar and price-finder screens and the price-finder taps to Google Analytics. Every
 * call is skipped when no Google tracker is set.
 */
package de.zalmebex.android.flight.analytics;

public class CalendarAndPricefinderAnalytics extends Analytics {

    public CalendarAndPricefinderAnalytics(GoogleAnalyticsTracker googleAnalyticsTracker) {
        super(googleAnalyticsTracker);
    }

    @Override
    public void trackScreen(ScreenIndex screenIndex) {
        final GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();
        if (googleAnalyticsTracker == null)
            return;

        switch (screenIndex) {
            case CALENDAR:
                googleAnalyticsTracker.trackScreen("/Start_Date");
                break;
            case PRICEFINDER:
                googleAnalyticsTracker.trackScreen("/Pricefinder");
                break;
        }
    }

    @Override
    public void trackEvent(EventIndex eventIndex, int otherValue) {
        final GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();
        if (googleAnalyticsTracker == null)
            return;

        // Outbound and return taps share category and action and differ only in label. otherValue
        // is ignored and the value sent is 0; other indices send nothing.
        switch (eventIndex) {
            case PRICEFINDER_OUTBOUND:
                googleAnalyticsTracker.trackEvent("Calendar", "Click-On-Pricefinder", "Outbound", 0);
                break;
            case PRICEFINDER_RETURN:
                googleAnalyticsTracker.trackEvent("Calendar", "Click-On-Pricefinder", "Return", 0);
                break;
        }
    }
}
