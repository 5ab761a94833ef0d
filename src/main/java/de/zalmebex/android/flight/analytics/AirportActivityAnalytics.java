/*
 * Maps the airport screen and the airport location-search steps onto Google Analytics screen names
 * and events. When no Google tracker is set, both methods return without sending anything.
 */
package de.zalmebex.android.flight.analytics;

public class AirportActivityAnalytics extends Analytics {

    public AirportActivityAnalytics(GoogleAnalyticsTracker googleAnalyticsTracker) {
        super(googleAnalyticsTracker);
    }

    @Override
    public void trackScreen(ScreenIndex screenIndex) {
        final GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();
        if (googleAnalyticsTracker == null)
            return;

        // Screen indices other than AIRPORTS fall through the switch and are not tracked.
        switch (screenIndex) {
            case AIRPORTS:
                googleAnalyticsTracker.trackScreen("/Start_Airports");
                break;
        }
    }

    @Override
    public void trackEvent(EventIndex eventIndex, int otherValue) {
        final GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();
        if (googleAnalyticsTracker == null)
            return;

        // Each location-search step is sent under the same category and action and differs only in
        // its label; otherValue is ignored and every event here sends 0.
        switch (eventIndex) {
            case AIRPORT_GPS:
                googleAnalyticsTracker.trackEvent("Airports", "SearchLocation", "Start", 0);
                break;
            case AIRPORT_ACCEPT_GPS:
                googleAnalyticsTracker.trackEvent("Airports", "SearchLocation", "Accept", 0);
                break;
            case AIRPORT_DECLINE_GPS:
                googleAnalyticsTracker.trackEvent("Airports", "SearchLocation", "Decline", 0);
                break;
        }
    }
}
