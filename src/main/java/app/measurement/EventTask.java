package app.measurement;

import android.os.Bundle;

import library.version.MultiHolder;

/**
 * An event posted to the measurement scheduler; it hands the event to the service of the holder
 * that posted it.
 */
public final class EventTask implements Runnable {
    private final MultiHolder holder;
    private final String origin;
    private final String name;
    private final Bundle params;

    public EventTask(MultiHolder holder, String origin, String name, Bundle params) {
        this.holder = holder;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        ((MeasurementService) holder.payload).logEventNow(origin, name, params);
    }
}
