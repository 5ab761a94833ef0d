package app.measurement;

import android.os.Bundle;

/**
 * Receives analytics events logged by the app: an origin, an event name and its parameters.
 */
public interface MeasurementOwner {
    void logEvent(String origin, String name, Bundle params);
}
