/*
 * Delivers two airports together to a SuggesterCallback as one Pair, from a coroutine body that
 * runs to completion without suspending.
 */
package suggester;

import app.flight.data.Airport;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class StateUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SuggesterCallback owner;

    public final Airport firstHandler;

    public final Airport secondHandler;

    public StateUpdateJob(SuggesterCallback owner, Airport first, Airport second, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.firstHandler = first;
        this.secondHandler = second;
    }

    @Override
    public final Continuation create(Object paramObject, Continuation continuation) {
        // The copy keeps the same callback and both airports, so every launch reports the same
        // pair.
        Airport first = this.firstHandler;
        Airport second = this.secondHandler;
        return new StateUpdateJob(this.owner, first, second, continuation);
    }

    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        // invoke ignores its first argument and runs a freshly created job at once, returning Unit
        // whatever the callback does.
        StateUpdateJob job = (StateUpdateJob) create(paramObject1, (Continuation) paramObject2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        kotlin.ResultKt.throwOnFailure(paramObject);
        // The pair keeps constructor order: the first airport becomes its first component and the
        // second airport its second.
        this.owner.invoke(new Pair(this.firstHandler, this.secondHandler));
        return Unit.INSTANCE;
    }
}
