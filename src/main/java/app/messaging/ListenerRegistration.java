package app.messaging;

import app.registry.Registration;

/**
 * Returned by {@link EventManager#subscribeToMessages} when a listener has been registered.
 */
public final class ListenerRegistration implements Registration, EntityAdapter {
    /**
     * Shared instance; subscribeToMessages creates new instances instead of this one.
     */
    public static final ListenerRegistration instance = new ListenerRegistration();
}
