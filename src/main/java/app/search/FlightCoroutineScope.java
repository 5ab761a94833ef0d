/*
 * Binds one flight to a search session state and an exception logger, and gives them a coroutine
 * scope running on the background context that ContextController supplies. The constructor builds
 * both the scope and a CallbackDispatcher wired to this object. getCoroutineErrorHook hands that
 * dispatcher out as a one-argument function, so every caller gets the same hook instance.
 */
package app.search;

import de.zalmebex.android.flight.ui.search.models.Flight;
import app.network.ContextController;
import app.network.ErrorHookProvider;
import app.locale.LocaleAwareScope;
import app.lambda.CallbackDispatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class FlightCoroutineScope extends ContextController implements ErrorHookProvider {
    public final Flight flight;
    /**
     * May be null: unlike flight and exceptionLogger, the constructor does not check this
     * argument.
     */
    public final SearchSessionState repository;
    public final LocaleAwareScope exceptionLogger;
    public kotlinx.coroutines.CoroutineScope scope;
    public final CallbackDispatcher errorHook;

    public FlightCoroutineScope(Flight flight, SearchSessionState searchSessionState, LocaleAwareScope localeAwareScope) {
        super();
        Intrinsics.checkNotNullParameter(flight, "flight");
        Intrinsics.checkNotNullParameter(localeAwareScope, "exceptionLogger");
        this.flight = flight;
        this.repository = searchSessionState;
        this.exceptionLogger = localeAwareScope;
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(getCurrentBackgroundContext());
        this.errorHook = new CallbackDispatcher(this, 25);
    }

    @Override // app.network.ErrorHookProvider
    public final Function1 getCoroutineErrorHook() {
        return this.errorHook;
    }
}
