/*
 * Exposes flight-search operations as suspend-style methods that run their work on the view
 * model's own coroutine scope. Each loader wraps the caller's continuation in a SafeContinuation
 * and hands it to a small resume callback. It then launches a job on scope with the error handler
 * and returns whatever getOrThrow yields: the suspension marker while the job is still running, or
 * the value if the job has already resumed. The launched jobs receive this instance, which gives
 * them access to flightModel and localeAwareScope. errorHook is created once and handed out by
 * getCoroutineErrorHook.
 */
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
import app.locale.LocaleAwareScope;
import app.lambda.CallbackDispatcher;
import app.pricealert.ResultDispatchJob;
import app.consent.ListResumeLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FlightSearchViewModel extends ContextController implements ErrorHookProvider {
    public final SearchRepository flightModel;
    public final LocaleAwareScope localeAwareScope;
    /**
     * Not final; it is built in the constructor from the background context, and every loader
     * launches onto it.
     */
    public CoroutineScope scope;
    public final CallbackDispatcher errorHook;

    public FlightSearchViewModel(SearchRepository flightContextHolder, LocaleAwareScope localeAwareScope) {
        super();
        Intrinsics.checkNotNullParameter(flightContextHolder, "flightModel");
        this.flightModel = flightContextHolder;
        this.localeAwareScope = localeAwareScope;
        // Created once, so the jobs from all four loaders share this context, and cancelling the
        // scope would cancel every one of them.
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(getCurrentBackgroundContext());
        // Built once and returned unchanged by getCoroutineErrorHook, so every caller sees the
        // same hook instance.
        this.errorHook = new CallbackDispatcher(this, 26);
    }

    // Each loader launches its work on the scope and suspends until that work resumes the continuation.
    public final Object loadPriceRange(long from, long to, Continuation<? super Flight> continuation) {
        // intercepted makes the later resume go through the caller's dispatcher rather than
        // continuing on whichever thread the job resumes from.
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        ResultDispatchJob flightCallback = new ResultDispatchJob(safeContinuation, null, 6);
        BuildersKt.launch(this.scope, getErrorHandler(), CoroutineStart.DEFAULT, new FlightLoadContinuation(this, from, to, flightCallback));
        // getOrThrow returns COROUTINE_SUSPENDED if the job has not resumed yet, returns the value
        // if it has, or throws the exception it was resumed with; that result is passed straight
        // back so the caller can suspend.
        Object result = safeContinuation.getOrThrow();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    public final Object searchFlights(Search search, Continuation<? super java.util.List<Flight>> continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        ListResumeLambda listLambda = new ListResumeLambda(safeContinuation, null, 11);
        // The null check runs before launch, so a null search throws without starting any job,
        // although listLambda has already been built.
        Intrinsics.checkNotNullParameter(search, "search");
        BuildersKt.launch(this.scope, getErrorHandler(), CoroutineStart.DEFAULT, new BookmarkSearchCallback(this, search, listLambda, null));
        Object result = safeContinuation.getOrThrow();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    public final Object loadSearchResults(Search search, Continuation continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        PlaceholderLambda placeholder = new PlaceholderLambda(safeContinuation, null);
        BuildersKt.launch(this.scope, getErrorHandler(), CoroutineStart.DEFAULT, new SearchFlowContinuation(this, search, placeholder, null));
        Object result = safeContinuation.getOrThrow();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    public final Object loadFlightDetails(Flight flight, Continuation continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        ResumeContinuationLambda resumeLambda = new ResumeContinuationLambda(safeContinuation, null);
        // As in searchFlights, a null flight throws here before any job is launched.
        Intrinsics.checkNotNullParameter(flight, "flight");
        BuildersKt.launch(this.scope, getErrorHandler(), CoroutineStart.DEFAULT, new FlightActionJob(this, flight, resumeLambda, null));
        Object result = safeContinuation.getOrThrow();
        // Unlike the other loaders, an already-completed result is replaced by Unit, so only the
        // suspension marker passes through unchanged.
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
