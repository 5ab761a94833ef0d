/*
 * Base for per-screen analytics. It holds a Google tracker and a Firebase tracker, and subclasses
 * turn screen and event indices into calls on one or both of them; the package-private getters are
 * how they reach the trackers.
 */
package de.zalmebex.android.flight.analytics;

import java.io.Serializable;

/**
 * Analytics interface and implementations for the Flight-App.
 */
abstract public class Analytics implements Serializable {

    private final GoogleAnalyticsTracker googleAnalyticsTracker;

    private final FirebaseAnalyticsTracker firebaseAnalyticsTracker;

    public Analytics(GoogleAnalyticsTracker googleAnalyticsTracker, FirebaseAnalyticsTracker firebaseAnalyticsTracker) {
        this.googleAnalyticsTracker = googleAnalyticsTracker;
        this.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
    }

    /**
     * Firebase falls back to a tracker that drops every event, so subclasses built this way get a
     * non-null Firebase tracker.
     */
    public Analytics(GoogleAnalyticsTracker googleAnalyticsTracker) {
        this(googleAnalyticsTracker, new FirebaseAnalyticsTracker.Disabled());
    }

    GoogleAnalyticsTracker getGoogleAnalyticsTracker() {
        return googleAnalyticsTracker;
    }

    FirebaseAnalyticsTracker getFirebaseAnalyticsTracker() {
        return firebaseAnalyticsTracker;
    }

    abstract public void trackScreen(ScreenIndex screenIndex);

    abstract public void trackEvent(EventIndex eventIndex, int otherValue);

    /**
     * Shorthand that passes 0 as otherValue to the subclass implementation.
     */
    public final void trackEvent(EventIndex eventIndex) {
        trackEvent(eventIndex, 0);
    }

    /**
     * Analytics that ignores every call; both trackers are null here and its overrides never read
     * them.
     */
    public static final class NotSending extends Analytics {
        public NotSending() {
            super(null, null);
        }

        @Override
        public final void trackScreen(ScreenIndex screenIndex) {
            // Intentionally left empty.
        }

        @Override
        public final void trackEvent(EventIndex eventIndex, int otherValue) {
            // Intentionally left empty.
        }
    }
}
