/*
 * Publishes one Airport to a MutableLiveData from a coroutine body that completes in one step
 * without suspending.
 */
package suggester;

import androidx.lifecycle.MutableLiveData;

import app.flight.data.Airport;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class LifecycleObserverJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData liveData;

    public final Airport sharedEvent;

    public LifecycleObserverJob(MutableLiveData liveData, Airport sharedEvent, Continuation continuation) {
        super(2, continuation);
        this.liveData = liveData;
        this.sharedEvent = sharedEvent;
    }

    @Override
    public final Continuation create(Object paramObject, Continuation continuation) {
        return new LifecycleObserverJob(this.liveData, this.sharedEvent, continuation);
    }

    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        // A new job tied to the given continuation is created and run immediately. Every launch
        // therefore sets the same captured airport again.
        LifecycleObserverJob job = (LifecycleObserverJob) create(paramObject1, (Continuation) paramObject2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        kotlin.ResultKt.throwOnFailure(paramObject);
        // LiveData requires setValue on the Android main thread and throws elsewhere, so this job
        // must run on a main-thread dispatcher. Active observers receive the airport right away.
        this.liveData.setValue(this.sharedEvent);
        return Unit.INSTANCE;
    }
}
