package app.network;

/**
 * Where a ContextController runs its UI work: on the main thread (the default) or in the background.
 */
public enum ContextState {
    RUN_DEFAULT,
    RUN_IN_BACKGROUND
}
