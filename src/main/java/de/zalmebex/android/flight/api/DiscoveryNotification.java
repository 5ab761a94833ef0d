package de.zalmebex.android.flight.api;

/**
 * Allows for notifying a single call object about the status of discovery.
 */
public interface DiscoveryNotification {

    /**
     * Callback method for notifying an object about the status of a current discovery.
     * @param status Current status of the discovery, {@link DiscoveryCall#STATUS_RUNNING},
     *               {@link DiscoveryCall#STATUS_ERROR}, {@link DiscoveryCall#STATUS_DATABASE_FINISHED},
     *               or {@link DiscoveryCall#STATUS_WEB_FINISHED}.
     * @param services The services that it can work with.
     */
    void onDiscoveryNotify(int status, APIServices services);
}
