/*
 * Builds TrackerSession objects and attaches up to four optional callbacks to each one.
 * createSession is synchronized on the factory instance. That is the same monitor TrackerSession's
 * constructor takes when the factory is TrackerSession.sessionFactory.
 */
package app.tracker;

import kotlin.jvm.internal.Intrinsics;

import de.zalmebex.android.flight.app.FlightApplication;

import java.util.concurrent.TimeUnit;

public final class SessionFactory {
    public synchronized TrackerSession createSession(FlightApplication flightApplication, long foregroundTimeout, long backgroundTimeout, TimeUnit timeUnit, Runnable[] callbacks) {
        TrackerSession trackerSession;
        Runnable[] selectedCallbacks;
        Intrinsics.checkNotNullParameter(flightApplication, "context");
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        trackerSession = new TrackerSession(foregroundTimeout, backgroundTimeout, timeUnit, flightApplication);
        selectedCallbacks = new Runnable[]{null, null, null, null};
        // The array is used only when it has exactly four entries, read in the order start,
        // resume, pause, end. A null array, or one with three entries, leaves all four callbacks
        // null.
        if (callbacks != null && callbacks.length == 4) {
            selectedCallbacks = callbacks;
        }
        trackerSession.onSessionStart = selectedCallbacks[0];
        trackerSession.onSessionResume = selectedCallbacks[1];
        trackerSession.onSessionPause = selectedCallbacks[2];
        trackerSession.onSessionEnd = selectedCallbacks[3];
        return trackerSession;
    }
}
