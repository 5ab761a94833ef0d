/*
 * Builds the Google and Firebase trackers from the context once, when constructed. Its provide
 * methods then return those same two objects on every call.
 */
package de.zalmebex.android.flight.analytics;

import android.content.Context;

public class FlightTrackerProvider implements TrackerProvider {

    private GoogleAnalyticsTracker googleAnalyticsTracker;
    private FirebaseAnalyticsTracker firebaseAnalyticsTracker;

    public FlightTrackerProvider(Context context) {
        googleAnalyticsTracker = GoogleAnalyticsTracker.Immidiate.init(context);
        firebaseAnalyticsTracker = FirebaseAnalyticsTracker.Immidiate.init(context);
    }

    @Override
    public FirebaseAnalyticsTracker provideFirebaseAnalyticsTracker() {
        return firebaseAnalyticsTracker;
    }

    @Override
    public GoogleAnalyticsTracker provideGoogleAnalyticsTracker() {
        return googleAnalyticsTracker;
    }
}
