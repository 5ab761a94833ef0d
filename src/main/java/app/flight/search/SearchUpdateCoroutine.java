/*
 * Applies a FilterMap and a Search to the result list view model in one coroutine step: the
 * filters go into its filterState first, then publishScreenState runs for the search. The body
 * never suspends, and invoke runs it on a fresh instance made by create.
 */
package app.flight.search;

import constraints.FilterMap;

import de.zalmebex.android.flight.ui.search.models.Search;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FlightResultListViewModel viewModel;
    public final FilterMap filters;
    public final Search search;

    public SearchUpdateCoroutine(FlightResultListViewModel viewModel, FilterMap response, Search search, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.filters = response;
        this.search = search;
    }

    @NotNull
    @Override
    public final Continuation create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return new SearchUpdateCoroutine(viewModel, this.filters, this.search, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SearchUpdateCoroutine) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed start result is rethrown before either update happens.
        ResultKt.throwOnFailure(result);
        // filterState is written before publishScreenState, so anything that call reads from
        // filterState already sees the new filters.
        this.viewModel.filterState.setValue(this.filters);
        this.viewModel.publishScreenState(this.search);
        return Unit.INSTANCE;
    }
}
