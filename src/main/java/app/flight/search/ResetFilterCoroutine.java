/*
 * A suspend lambda launched as a coroutine that sets the form view model's searchEvent back to
 * null and returns Unit; its body has no suspension point, so it completes on the first run.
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
 * Resets FlightSearchFormViewModel.searchEvent to null. It captures only the view model, so repeated
 * launches repeat the same reset.
 */
public final class ResetFilterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FlightSearchFormViewModel viewModel;

    public ResetFilterCoroutine(FlightSearchFormViewModel searchViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = searchViewModel;
    }

    @NotNull
    @Override
    public final Continuation create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        // A new instance per start, bound to that start's continuation; the captured view model is
        // shared between instances.
        return new ResetFilterCoroutine(this.viewModel, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResetFilterCoroutine) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If the coroutine is started with a failed result, it throws here and searchEvent keeps
        // its old value.
        ResultKt.throwOnFailure(result);
        this.viewModel.searchEvent.setValue(null);
        return Unit.INSTANCE;
    }
}
