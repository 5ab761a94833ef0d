package app.flight.search;

import app.flight.results.FlightOfferViewDataList;

/**
 * Posts an empty view state to the view model.
 */
public final class ErrorStateEmitter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FlightResultListViewModel viewModel;

    public ErrorStateEmitter(FlightResultListViewModel flightResultListViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = flightResultListViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ErrorStateEmitter(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ErrorStateEmitter errorStateEmitter = (ErrorStateEmitter) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        errorStateEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Replaces whatever offerListData held with a fresh value: two empty strings, two nulls and
        // kotlin.collections.EmptyList.INSTANCE, so nothing from an earlier state is kept.
        this.viewModel.offerListData.setValue(new FlightOfferViewDataList("", "", null, kotlin.collections.EmptyList.INSTANCE, null));
        return kotlin.Unit.INSTANCE;
    }
}
