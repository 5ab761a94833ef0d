/*
 * Coroutine body that replaces the value of the owner view model's live data with a given flight
 * list in a single, non-suspending step.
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

public final class RemoveFlightsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public RemoveFlightsAction(PriceAlertViewModel owner3, List list, Continuation continuation0) {
        super(2, continuation0);
        owner = owner3;
        flights4 = list;
    }

    public final PriceAlertViewModel owner;
    public final List flights4;


    @Override
    public final Continuation create(Object obj, Continuation continuation0) {

        // A new instance per start keeps the owner and list but binds the given continuation; the
        // scope object is ignored.
        return (Continuation) new RemoveFlightsAction(owner, flights4, (Continuation) continuation0);
    }


    @Override
    public final Object invoke(Object v, Object v1) {

        return ((RemoveFlightsAction) create((CoroutineScope) v, (Continuation) v1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons;
        coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed resume value is rethrown here, so the list is not published.
        ResultKt.throwOnFailure(obj);
        // The whole list object becomes the new value, replacing the previous one rather than
        // merging with it.
        owner.getLiveData().setValue(flights4);


        return Unit.INSTANCE;
    }
}
