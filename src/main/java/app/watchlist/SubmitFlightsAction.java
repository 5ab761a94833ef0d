/*
 * Coroutine body that publishes a given flight list on the owner view model's liveData field in
 * one non-suspending step.
 */
package app.watchlist;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import java.util.List;

public final class SubmitFlightsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public SubmitFlightsAction(PriceAlertViewModel owner2, List list, Continuation continuation0) {
        super(2, continuation0);
        owner = owner2;
        flights = list;
    }

    public final PriceAlertViewModel owner;
    public final List flights;


    @Override
    public final Continuation create(Object obj, Continuation continuation0) {

        // Each start builds a new instance with the same owner and list bound to the given
        // continuation, dropping the scope.
        return (Continuation) new SubmitFlightsAction(owner, flights, (Continuation) continuation0);
    }


    @Override
    public final Object invoke(Object v, Object v1) {

        // Creates that instance and runs it at once, resuming it with Unit.
        return ((SubmitFlightsAction) create((CoroutineScope) v, (Continuation) v1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons;
        coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        // Writes the field directly rather than through a getter; a failed resume was rethrown
        // just above, so this runs only on success.
        owner.liveData.setValue(flights);

        return Unit.INSTANCE;
    }
}
