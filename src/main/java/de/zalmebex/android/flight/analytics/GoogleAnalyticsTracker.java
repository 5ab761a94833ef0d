/*
 * Defines the Google Analytics sink used by the screen analytics classes, in three interchangeable
 * variants. Disabled drops every hit, Cache buffers hits in a map until flush sends them, and
 * Immidiate sends each hit at once. Cache and Immidiate are singletons whose init swaps in a fresh
 * Tracker built from the global tracker configuration. That tracker field is transient, so both
 * rebuild it lazily from the application context whenever it is null or uninitialized before a
 * send.
 */
package de.zalmebex.android.flight.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class GoogleAnalyticsTracker implements Serializable {

    public abstract void trackEvent(String category, String action, String label, int value);

    public abstract void trackScreen(String name);

    /**
     * Disables GoogleAnalyticsTracker
     */
    public static final class Disabled extends GoogleAnalyticsTracker {

        @Override
        public final void trackEvent(String category, String action, String label, int value) {
            // DO NOTHING
        }

        @Override
        public final void trackScreen(String name) {
            // DO NOTHING
        }


    }

    /**
     * Collects tracked GoogleAnalytics events in memory and logs them only
     * when the flush() method is manually invoked.
     */
    public static final class Cache extends GoogleAnalyticsTracker {

        /**
         * This is the single shared instance. init replaces its tracker but keeps any hits still
         * waiting in the cache.
         */
        private static final Cache instance = new Cache();

        public static synchronized GoogleAnalyticsTracker init(Context context) {
            instance.tracker = instance._init(context);
            return instance;
        }

        /**
         * Hits are keyed so that a repeated hit replaces the earlier one instead of being sent
         * twice.
         */
        private final Map<String, HitBuilders.HitBuilder<?>> cache = new HashMap<>();
        private transient Tracker tracker;

        private Cache() {
        }

        private Tracker _init(Context context) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            if (analytics == null) {
                // The failure is thrown as an Error, not an exception, so ordinary catch
                // (Exception) blocks around init or flush will not catch it.
                throw new ExceptionInInitializerError("GoogleAnalytics instance is null");
            }

            return analytics.newTracker(R.xml.global_tracker);
        }

        @Override
        public final void trackEvent(String category, String action, String label, int value) {
            String actionSafe = (action != null ? action : "undefined");

            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(actionSafe)
                    .setLabel(label)
                    .setValue(value);

            // The key joins the raw arguments, so Start, Airport and Departure give
            // StartAirportDeparture. A later call with the same triple overwrites the earlier
            // value. A null action shows up as null in the key, while the hit itself carries
            // undefined.
            cache.put(category + action + label, eventBuilder);
        }

        @Override
        public final void trackScreen(String name) {
            // Only the name is kept, inside the key; flush recovers it from there.
            cache.put("SCREEN_" + name, new HitBuilders.ScreenViewBuilder());
        }

        public final void clear() {
            cache.clear();
        }

        public final void flush() {
            // Returning early on an empty cache avoids building a tracker when there is nothing to
            // send.
            if (cache.isEmpty()) return;

            if (tracker == null || !tracker.isInitialized()) tracker = _init(FlightApplication.get());

            // HashMap iteration order is unspecified, so hits are sent in no particular order
            // rather than in the order they were tracked.
            for (Map.Entry<String, HitBuilders.HitBuilder<?>> entry : cache.entrySet()) {
                String key = entry.getKey();
                HitBuilders.HitBuilder<?> builder = entry.getValue();

                if (builder instanceof HitBuilders.ScreenViewBuilder) {
                    // setScreenName stays set on the tracker, so event hits sent later in this
                    // loop also carry that screen name.
                    String screenName = key.substring(7); // Remove "SCREEN_" part
                    tracker.setScreenName(screenName);
                }

                tracker.send(builder.build());
            }

            // The cache is cleared only after every hit has been sent.
            cache.clear();
        }
    }

    /**
     * Logs Google Analytics events immediately
     */
    public static final class Immidiate extends GoogleAnalyticsTracker {

        private static final Immidiate instance = new Immidiate();

        public static synchronized GoogleAnalyticsTracker init(Context context) {
            instance.tracker = instance._init(context);
            return instance;
        }

        private transient Tracker tracker;

        private Immidiate() {
        }

        private Tracker _init(Context context) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            if (analytics == null) {
                throw new ExceptionInInitializerError("GoogleAnalytics instance is null");
            }

            return analytics.newTracker(R.xml.global_tracker);
        }

        @Override
        public final void trackEvent(String category, String action, String label, int value) {
            String actionSafe = (action == null ? "undefined" : action);

            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(actionSafe)
                    .setLabel(label)
                    .setValue(value);

            // The tracker is re-created here because the transient field is null after
            // deserialization, or if init was never called.
            if (tracker == null || !tracker.isInitialized())
                tracker = _init(FlightApplication.get());

            tracker.send(eventBuilder.build());
        }

        @Override
        public final void trackScreen(String name) {
            if (tracker == null || !tracker.isInitialized())
                tracker = _init(FlightApplication.get());

            // The name must be set on the tracker before sending, because the screen view builder
            // itself carries no name.
            tracker.setScreenName(name);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
}
