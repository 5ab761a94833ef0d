/*
 * Reports the feedback screen and the feedback send action to Google Analytics, and does nothing
 * when the Google tracker is null.
 */
package de.zalmebex.android.flight.analytics;

public class FeedbackActivityAnalytics extends Analytics {

    public FeedbackActivityAnalytics(GoogleAnalyticsTracker googleAnalyticsTracker) {
        super(googleAnalyticsTracker);
    }

    @Override
    public void trackScreen(ScreenIndex screenIndex) {
        final GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();
        if (googleAnalyticsTracker == null)
            return;

        switch (screenIndex) {
            case FEEDBACK:
                googleAnalyticsTracker.trackScreen("/Feedback");
                break;
        }
    }

    @Override
    public void trackEvent(EventIndex eventIndex, int otherValue) {
        final GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();
        if (googleAnalyticsTracker == null)
            return;

        // Sending feedback is recorded under category Start and action Options with label Contact;
        // otherValue is ignored.
        switch (eventIndex) {
            case FEEDBACK_SEND:
                googleAnalyticsTracker.trackEvent("Start", "Options", "Contact", 0);
                break;
        }
    }
}
