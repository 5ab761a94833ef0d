package app.events;

import analytics.HitBuilder;
import analytics.Tracker;
import analytics.TrackerRegistry;

import com.google.android.gms.internal.gtm.zzbx;
import com.google.android.gms.internal.gtm.zzfs;
import com.google.android.gms.internal.gtm.zzft;

import app.tracking2.AnalyticsTracker;
import app.tracking2.ProfileData;
import app.util.AppUtils;

import de.zalmebex.android.flight.app.FlightApplication;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventTracker {
    public final FlightApplication app;
    public final AnalyticsTracker bus;
    public final Tracker tracker;

    public EventTracker(FlightApplication flightApplication, AnalyticsTracker analyticsTracker) {
        this.app = flightApplication;
        this.bus = analyticsTracker;
        // reads the registry's static list before the instance is fetched
        ArrayList listeners = TrackerRegistry.listeners;
        TrackerRegistry instance = zzbx.zzg(flightApplication).zzc();
        instance.debugEnabled = false;
        if (instance.debugEnabled) {
            ((zzbx) instance.component).zzf().zzg();
        }
        Tracker newTracker;
        // Creating the tracker and applying its config happen under the registry lock, so other
        // users of the registry don't see a half-configured tracker.
        synchronized (instance) {
            newTracker = new Tracker((zzbx) instance.component);
            zzft config = (zzft) new zzfs((zzbx) instance.component).zza(2132082690);
            // With no config found, the tracker keeps its defaults.
            if (config != null) {
                newTracker.applyConfig(config);
            }
            newTracker.zzW();
        }
        this.tracker = newTracker;
        // Sets the Measurement Protocol app name, sent with every hit from this tracker.
        this.tracker.set("&an", "Android-Flug V3");
    }

    /**
     * Sends one event hit with category, action, label and value, then passes the same event to
     * the bus.
     */
    public final void trackEvent(String str, String str2, String str3, int i) {
        HitBuilder hitBuilder = new HitBuilder();
        hitBuilder.put("&t", "event");
        hitBuilder.put("&ec", str);
        // A null action is sent as "undefined" instead of being left out.
        hitBuilder.put("&ea", str2 != null ? str2 : "undefined");
        hitBuilder.put("&el", str3);
        // Value goes out as a decimal string, e.g. 42 becomes "42".
        hitBuilder.put("&ev", Long.toString((long) i));
        HashMap build = hitBuilder.build();
        this.tracker.send(build);
        AppUtils.launchInScope(this.bus, new ProfileData(null, str, str2, str3, i), this);
    }
}
