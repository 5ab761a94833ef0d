/*
 * Holds the coroutine contexts that callers read for background work and for UI work, plus a state
 * tag naming the current mode. setContextState switches between modes by delegating to
 * returnToDefaultSettings or runInBackground. The two setters replace a context directly and never
 * touch the state tag. The two mode methods are not final, so subclasses may override them.
 */
package app.network;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContextController {
    private ContextState _state;
    private CoroutineContext currentBackgroundContext;
    private CoroutineContext currentUIContext;

    /**
     * Defaults run background work on kotlinx.coroutines.Dispatchers.getDefault() and UI work on kotlinx.coroutines.Dispatchers.getMain(); returnToDefaultSettings
     * restores exactly this pair.
     */
    public ContextController() {
        this._state = ContextState.RUN_DEFAULT;
        this.currentBackgroundContext = kotlinx.coroutines.Dispatchers.getDefault();
        this.currentUIContext = kotlinx.coroutines.Dispatchers.getMain();
    }

    public final ContextState getContextState() {
        return this._state;
    }

    public final CoroutineContext getCurrentBackgroundContext() {
        return this.currentBackgroundContext;
    }

    public final CoroutineContext getCurrentUIContext() {
        return this.currentUIContext;
    }

    public void returnToDefaultSettings() {
        this.currentBackgroundContext = kotlinx.coroutines.Dispatchers.getDefault();
        this.currentUIContext = kotlinx.coroutines.Dispatchers.getMain();
        this._state = ContextState.RUN_DEFAULT;
    }

    public void runInBackground() {
        // Only the UI context moves to the default dispatcher. The background context keeps
        // whatever it held, including a value set through setCurrentBackgroundContext.
        this.currentUIContext = kotlinx.coroutines.Dispatchers.getDefault();
        this._state = ContextState.RUN_IN_BACKGROUND;
    }

    public final void setContextState(ContextState contextState) {
        Intrinsics.checkNotNullParameter(contextState, "state");
        // Dispatches on the enum's position: ordinal 0 restores the defaults, ordinal 1 switches
        // to background mode, and any other ordinal changes nothing.
        int ordinal = contextState.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) runInBackground();
        } else returnToDefaultSettings();
    }

    public final void setCurrentBackgroundContext(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "<set-?>");
        this.currentBackgroundContext = coroutineContext;
    }

    public final void setCurrentUIContext(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "<set-?>");
        this.currentUIContext = coroutineContext;
    }
}
