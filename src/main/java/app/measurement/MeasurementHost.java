package app.measurement;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The part of measurement that starts sessions: thread checks, stored session state, the logger
 * and the event sink.
 */
public abstract class MeasurementHost {
    public MeasurementCore core;

    public abstract void checkThread();

    public abstract void checkReady();

    public abstract Prefs getPrefs();

    public abstract PriceAlertViewModel getLogger();

    public abstract Events getEvents();

    /** Stored session state. */
    public abstract static class Prefs {
        public final AtomicBoolean sessionPending = new AtomicBoolean();
        public final AtomicLong lastActivityTime = new AtomicLong();
        public final AtomicLong sessionId = new AtomicLong();
        public final AtomicReference<String> featureRollouts = new AtomicReference<>();

        public abstract boolean hasSessionExpired(long time);
    }

    /** Where session events and user properties go. */
    public interface Events {
        void setUserProperty(long time, Object value, String origin, String name);

        void logEvent(String origin, String name, Bundle params, long time);
    }
}
