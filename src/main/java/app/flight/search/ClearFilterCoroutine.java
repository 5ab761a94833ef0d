/*
 * A suspend lambda used as a coroutine launch body: it writes null into the form view model's
 * searchEvent and finishes without suspending. invoke makes a fresh copy through create and runs
 * it with Unit as the starting result.
 */
package app.flight.search;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Clears FlightSearchFormViewModel.searchEvent. It captures only the view model, so every launch does the
 * same thing.
 */
public final class ClearFilterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FlightSearchFormViewModel viewModel;

    public ClearFilterCoroutine(FlightSearchFormViewModel searchViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = searchViewModel;
    }

    @NotNull
    @Override
    public final Continuation create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        // Each start gets its own instance bound to the new continuation, because the object also
        // serves as that coroutine's state.
        return new ClearFilterCoroutine(this.viewModel, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ClearFilterCoroutine) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failed start result before searchEvent is touched, so a failure leaves
        // searchEvent unchanged.
        ResultKt.throwOnFailure(result);
        this.viewModel.searchEvent.setValue(null);
        return Unit.INSTANCE;
    }
}
