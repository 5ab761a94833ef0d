package de.zalmebex.android.flight.api;

import android.content.Context;

/**
 * A discovery of {@link APIServices}.
 * It delivers its status via interface {@link DiscoveryNotification}.
 */
public interface DiscoveryCall {

    /**
     * Status codes passed to onDiscoveryNotify. STATUS_IDLE is not among the values that callback
     * documents.
     */
    int STATUS_IDLE = 0;
    int STATUS_RUNNING = 1;
    int STATUS_DATABASE_FINISHED = 2;
    int STATUS_WEB_FINISHED = 3;
    int STATUS_ERROR = 4;

    /**
     * Starts a discovery. Results are delivered via {@link DiscoveryNotification} interface.
     * @param context The context used by the discovery
     * @param notification The callback interface to get results to the caller of this method
     */
    void start(Context context, DiscoveryNotification notification);
}
