package de.zalmebex.android.flight.models;

/**
 * Classes which implement this interface receive notifications if a {@link Data} object has changed.
 *
 */
public interface DataObserver {

    /**
     * Receives the changed object, so one observer can watch several Data sources.
     */
    void onDataChanged(Data data);

}
