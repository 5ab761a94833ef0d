/*
 * Resets a MutableLiveData to null from a coroutine body that runs to completion at once.
 */
package suggester;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class LifecycleResetJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData liveData;

    public LifecycleResetJob(MutableLiveData liveData, Continuation continuation) {
        super(2, continuation);
        this.liveData = liveData;
    }

    @Override
    public final Continuation create(Object paramObject, Continuation continuation) {
        return new LifecycleResetJob(this.liveData, continuation);
    }

    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        // invoke ignores its first argument, binds a fresh job to the continuation and runs it
        // synchronously.
        LifecycleResetJob job = (LifecycleResetJob) create(paramObject1, (Continuation) paramObject2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        kotlin.ResultKt.throwOnFailure(paramObject);
        // Like any LiveData setValue, this must be called on the main thread. Observers get null,
        // so they must accept an empty value.
        this.liveData.setValue(null);
        return Unit.INSTANCE;
    }
}
