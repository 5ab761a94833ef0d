/*
 * Maps the legal screens (imprint, terms and privacy) to Google Analytics screen paths.
 * trackScreen reads the tracker from the base class on each call and records nothing when it is
 * null. Any other screen index is dropped by the default branch.
 */
package de.zalmebex.android.flight.analytics;

public class LegalActivityAnalytics extends Analytics {

    public LegalActivityAnalytics(final GoogleAnalyticsTracker googleAnalyticsTracker) {
        super(googleAnalyticsTracker);
    }

    @Override
    public void trackScreen(final ScreenIndex screenIndex) {

        final GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();

        // Returning early lets the class run without a tracker, with nothing recorded.
        if (googleAnalyticsTracker == null) {

            return;
        }

        switch (screenIndex) {

            case LEGAL_IMPRINT:

                googleAnalyticsTracker.trackScreen("/Imprint");
                break;

            case LEGAL_TERMS:

                googleAnalyticsTracker.trackScreen("/Terms");
                break;

            case LEGAL_PRIVACY:

                googleAnalyticsTracker.trackScreen("/Privacy");
                break;

            default:
                break;
        }
    }

    @Override
    public void trackEvent(final EventIndex eventIndex, final int eventValue) {

    }
}
