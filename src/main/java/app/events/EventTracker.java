/*
 * Sends each tracked event to Google Analytics as an event hit. It then passes the same category,
 * action, label and value as ProfileData to the AnalyticsTracker through AppUtils.launchInScope,
 * so both sinks receive every event.
 */
package app.events;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import app.tracking2.AnalyticsTracker;
import app.tracking2.ProfileData;
import app.util.AppUtils;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.app.FlightApplication;


public final class EventTracker {
    public final FlightApplication app;
    public final AnalyticsTracker bus;
    public final Tracker tracker;

    public EventTracker(FlightApplication flightApplication, AnalyticsTracker analyticsTracker) {
        this.app = flightApplication;
        this.bus = analyticsTracker;
        GoogleAnalytics instance = GoogleAnalytics.getInstance(flightApplication);
        // The tracker takes its config from the global_tracker xml; with none found it keeps its defaults.
        this.tracker = instance.newTracker(R.xml.global_tracker);
        // Sets the Measurement Protocol application-name field on every hit this tracker sends.
        this.tracker.set("&an", "Android-Flug V3");
    }

    public final void trackEvent(String str, String str2, String str3, int i) {
        HitBuilders.HitBuilder hitBuilder = new HitBuilders.HitBuilder();
        hitBuilder.set("&t", "event");
        hitBuilder.set("&ec", str);
        // A null action is sent as "undefined", while a null label is passed through unchanged.
        hitBuilder.set("&ea", str2 != null ? str2 : "undefined");
        hitBuilder.set("&el", str3);
        // The event value is sent as a decimal string, so i = 3 becomes "3".
        hitBuilder.set("&ev", Long.toString((long) i));
        this.tracker.send(hitBuilder.build());
        AppUtils.launchInScope(this.bus, new ProfileData(null, str, str2, str3, i), this);
    }
}
