/*
 * Writes a price summary into FlightSearchViewModel.priceState from inside a coroutine and returns
 * Unit without suspending. invoke pairs each start with a new instance from create, since a
 * running coroutine keeps its progress in that object. The view model and price value captured at
 * construction are passed on unchanged.
 */
package app.flight.search;

import app.flight.results.FilterTotalPriceViewData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Publishes a FilterTotalPriceViewData to the view model's priceState. The arity 2 passed to
 * super matches Function2, which takes a scope and a continuation.
 */
public final class FlightSelectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FlightSearchViewModel viewModel;
    public final FilterTotalPriceViewData totalPrice;

    public FlightSelectionCoroutine(FlightSearchViewModel flightSearchViewModel, FilterTotalPriceViewData filterTotalPriceViewData, Continuation continuation) {
        super(2, continuation);
        this.viewModel = flightSearchViewModel;
        this.totalPrice = filterTotalPriceViewData;
    }

    @NotNull
    @Override
    public final Continuation create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return new FlightSelectionCoroutine(viewModel, totalPrice, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FlightSelectionCoroutine) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed start result is rethrown here, before priceState changes.
        ResultKt.throwOnFailure(result);
        // priceState is a MutableLiveData, whose setValue has to run on the main thread, so this
        // coroutine must be launched there.
        this.viewModel.priceState.setValue(this.totalPrice);
        return Unit.INSTANCE;
    }
}
