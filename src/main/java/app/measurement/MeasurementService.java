package app.measurement;

import android.os.Handler;

/**
 * The measurement service as an event-logging owner reaches it: its core and the handler events
 * are posted to.
 */
public abstract class MeasurementService {
    public MeasurementCore core;

    public abstract Handler getScheduler();

    /** Logs one event on the scheduler's thread. */
    public abstract void logEventNow(String origin, String name, android.os.Bundle params);
}
