package app.search;

import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.search.models.Search;

import kotlin.Unit;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.network.ContextController;
import app.network.ErrorHookProvider;
import continuations.ContinuationHelpers;
import app.locale.LocaleAwareScope;
import coroutines.CoroutineHelpers;
import app.lambda.CallbackDispatcher;
import app.search.ListLoaderContinuation;
import app.consent.ListResumeLambda;
import scopes.DispatcherHolder;

/**
 * Exposes an error hook and suspending loaders that wait for work launched on its own scope.
 */
public final class FlightSearchViewModel extends ContextController implements ErrorHookProvider {
    public final FlightContextHolder flightModel;
    public final LocaleAwareScope localeAwareScope;
    public DispatcherHolder scope;
    public final CallbackDispatcher errorHook;

    public FlightSearchViewModel(FlightContextHolder flightContextHolder, LocaleAwareScope localeAwareScope) {
        Intrinsics.checkNotNullParameter(flightContextHolder, "flightModel");
        super();
        this.flightModel = flightContextHolder;
        this.localeAwareScope = localeAwareScope;
        // All loaders launch on this scope, built once from the current background context.
        this.scope = CoroutineHelpers.createScope(getCurrentBackgroundContext());
        this.errorHook = new CallbackDispatcher(this, 26);
    }

    // Each loader launches its work on the scope and suspends until that work resumes the continuation.
    public final Object loadPriceRange(long from, long to, SuspendLambda continuation) {
        // Intercepting lets the caller resume on its own dispatcher rather than on the scope's
        // thread.
        SafeContinuation safeContinuation = new SafeContinuation(ContinuationHelpers.intercepted(continuation));
        ListLoaderContinuation listLoaderContinuation = new ListLoaderContinuation(safeContinuation, null, 6);
        CoroutineHelpers.launch(this.scope, getErrorHandler(), new FlightLoadContinuation(this, from, to, listLoaderContinuation, null), 2);
        // getOrThrow returns COROUTINE_SUSPENDED while the launched work has not resumed yet,
        // otherwise the resumed value, or throws its failure.
        Object result = safeContinuation.getOrThrow();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    public final Object searchFlights(Search search, ContinuationImpl continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(ContinuationHelpers.intercepted(continuation));
        ListResumeLambda listLambda = new ListResumeLambda(safeContinuation, null, 11);
        // The search is checked only after the continuation is wrapped, but before any work is
        // launched.
        Intrinsics.checkNotNullParameter(search, "search");
        CoroutineHelpers.launch(this.scope, getErrorHandler(), new BookmarkSearchCallback(this, search, listLambda, null), 2);
        Object result = safeContinuation.getOrThrow();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    public final Object loadSearchResults(Search search, ContinuationImpl continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(ContinuationHelpers.intercepted(continuation));
        PlaceholderLambda placeholder = new PlaceholderLambda(safeContinuation, null);
        CoroutineHelpers.launch(this.scope, getErrorHandler(), new SearchFlowContinuation(this, search, placeholder, null), 2);
        Object result = safeContinuation.getOrThrow();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    public final Object loadFlightDetails(Flight flight, ContinuationImpl continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(ContinuationHelpers.intercepted(continuation));
        ResumeContinuationLambda resumeLambda = new ResumeContinuationLambda(safeContinuation, null);
        // A null flight throws before any work is launched.
        Intrinsics.checkNotNullParameter(flight, "flight");
        CoroutineHelpers.launch(this.scope, getErrorHandler(), new FlightActionJob(this, flight, resumeLambda, null), 2);
        Object result = safeContinuation.getOrThrow();
        // The suspended marker is passed up unchanged; an immediate resume returns Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Function1 getCoroutineErrorHook() {
        return this.errorHook;
    }
}
