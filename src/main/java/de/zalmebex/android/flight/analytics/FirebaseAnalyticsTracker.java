/*
 * Wraps Firebase Analytics event logging behind three trackEvent overloads. One variant logs to
 * Firebase at once, and the other discards every call. Parameters carry either a String or an int
 * value, and putParam copies them into an Android Bundle before logging.
 */
package de.zalmebex.android.flight.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;

public abstract class FirebaseAnalyticsTracker implements Serializable {

    public abstract void trackEvent(String eventName);

    public abstract void trackEvent(String eventName, FirebaseAnalyticsTracker.Parameter param);

    public abstract void trackEvent(String eventName, FirebaseAnalyticsTracker.Parameter... param);

    public final static class Immidiate extends FirebaseAnalyticsTracker {

        /**
         * There is one shared instance. init fills its analytics field, so init must run before
         * any trackEvent, and a later init replaces the handle for every holder of the instance.
         */
        private static final Immidiate instance = new Immidiate();
        /**
         * Being transient, the Firebase handle is not written when the tracker is serialized.
         */
        private transient FirebaseAnalytics analytics;

        private Immidiate() {
        }

        public static FirebaseAnalyticsTracker init(Context context) {
            instance.analytics = FirebaseAnalytics.getInstance(context);
            return instance;
        }

        @Override
        public final void trackEvent(String eventName, Parameter param) {
            final Bundle bundle = new Bundle();
            putParam(bundle, param);
            analytics.logEvent(eventName, bundle);
        }

        @Override
        public final void trackEvent(String eventName, Parameter... param) {
            final Bundle bundle = new Bundle();

            // Parameters are added in order, so a later one with the same name overwrites an
            // earlier one in the bundle.
            for (Parameter p : param) {
                putParam(bundle, p);
            }
            analytics.logEvent(eventName, bundle);
        }

        @Override
        public final void trackEvent(String eventName) {
            // Passes no parameter bundle, so the event is logged by name alone.
            analytics.logEvent(eventName, null);
        }
    }

    public final static class Disabled extends FirebaseAnalyticsTracker {
        @Override
        public final void trackEvent(String eventName) {
            // Intentionally left empty.
        }

        @Override
        public final void trackEvent(String eventName, FirebaseAnalyticsTracker.Parameter param) {
            // Intentionally left empty.
        }

        @Override
        public final void trackEvent(String eventName, FirebaseAnalyticsTracker.Parameter... param) {
            // Intentionally left empty.
        }
    }

    /**
     * isString picks the Bundle type: a Parameter built with "count" and 3 is stored with putInt,
     * and one built with a String value is stored with putString.
     */
    static void putParam(Bundle bundle, Parameter param) {
        if (param.isString()) {
            bundle.putString(param.getName(), param.getValueString());
        } else {
            bundle.putInt(param.getName(), param.getValueInt());
        }
    }

    public static final class Parameter {
        private String name;
        private Object value;

        public final String getName() {
            return name;
        }

        Parameter(String name, String value) {
            this.name = name;
            this.value = value;
        }

        Parameter(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public final boolean isString() {
            return value instanceof String;
        }

        final String getValueString() {
            return String.valueOf(value);
        }

        /**
         * Reached only after isString is false; the cast unboxes the Integer stored by the int
         * constructor.
         */
        final int getValueInt() {
            return (Integer) value;
        }
    }
}
