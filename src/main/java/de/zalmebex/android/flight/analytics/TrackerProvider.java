/*
 * Hands out one Google and one Firebase analytics tracker on request.
 */
package de.zalmebex.android.flight.analytics;

public interface TrackerProvider
{
    GoogleAnalyticsTracker provideGoogleAnalyticsTracker();

    FirebaseAnalyticsTracker provideFirebaseAnalyticsTracker();
}
