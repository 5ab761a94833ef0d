/*
 * Suspend lambda that carries one FlightRoutesViewData into FlightRouteViewModel. create copies
 * the view model and the value into a new instance, invoke runs that instance once, and
 * invokeSuspend sets the value on resultLiveData.
 */
package app.flight.search;

import app.flight.model.FlightRoutesViewData;

/**
 * Posts a result into the result live data of the view model.
 */
public final class ForwardingEmitter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FlightRouteViewModel viewModel;

    public final FlightRoutesViewData result;

    public ForwardingEmitter(FlightRouteViewModel flightRouteViewModel, FlightRoutesViewData flightRoutesViewData, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = flightRouteViewModel;
        this.result = flightRoutesViewData;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ForwardingEmitter(this.viewModel, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ForwardingEmitter forwardingEmitter = (ForwardingEmitter) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        forwardingEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // LiveData.setValue must be called on the main thread, so this has to run on a main
        // dispatcher. The value is stored as given, null included, and active observers are
        // notified.
        this.viewModel.resultLiveData.setValue(this.result);
        return kotlin.Unit.INSTANCE;
    }
}
