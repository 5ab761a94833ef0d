/*
 * Holds the FirebaseAnalytics instance for the application, obtained once when this object is
 * built.
 */
package app.events;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.zalmebex.android.flight.app.FlightApplication;

public final class FirebaseTracker {
    public final FirebaseAnalytics analytics;

    public FirebaseTracker(FlightApplication flightApplication) {
        this.analytics = FirebaseAnalytics.getInstance(flightApplication);
    }
}
