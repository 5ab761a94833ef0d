/*
 * Publishes the Search held in a shared ObjectRef as the result list's screen state, then runs a
 * ToastLambda callback, inside a coroutine that never suspends. invoke builds a fresh instance
 * through create for each start.
 */
package app.flight.search;

import de.zalmebex.android.flight.ui.search.models.Search;

import app.nav.ToastLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchNavigationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FlightResultListViewModel viewModel;
    /**
     * A shared reference box whose element is read when the coroutine runs, so a value written
     * after the launch but before the run is the one that gets published.
     */
    public final Ref.ObjectRef result;
    public final ToastLambda callback;

    public SearchNavigationCoroutine(FlightResultListViewModel searchViewModel3, Ref.ObjectRef objectRef, ToastLambda function0, Continuation continuation) {
        super(2, continuation);
        this.viewModel = searchViewModel3;
        this.result = objectRef;
        this.callback = function0;
    }

    @NotNull
    @Override
    public final Continuation create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return new SearchNavigationCoroutine(viewModel, result, callback, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SearchNavigationCoroutine) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // The element must be a Search or null, or the cast throws; screen state is published
        // before the callback runs.
        this.viewModel.publishScreenState((Search) this.result.element);
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
