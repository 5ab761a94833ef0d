/*
 * Sets the form view model's errorEvent to a string captured at construction, from within a
 * coroutine that finishes without suspending. invoke makes a fresh instance through create, so
 * each repeated start posts the same string.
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

public final class SearchLabelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FlightSearchFormViewModel viewModel;
    public final String label;

    public SearchLabelCoroutine(FlightSearchFormViewModel searchViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = searchViewModel;
        this.label = str;
    }

    @NotNull
    @Override
    public final Continuation create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        // Copies the view model and string into an instance tied to the new continuation.
        return new SearchLabelCoroutine(this.viewModel, this.label, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SearchLabelCoroutine) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed start result is rethrown before errorEvent changes.
        ResultKt.throwOnFailure(result);
        // A null string is not rejected and becomes the event's value.
        this.viewModel.errorEvent.setValue(this.label);
        return Unit.INSTANCE;
    }
}
