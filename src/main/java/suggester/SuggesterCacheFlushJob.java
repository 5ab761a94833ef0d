/*
 * Empties the activity's cache from a coroutine body that finishes in a single step.
 */
package suggester;

import app.shell.BaseActivity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SuggesterCacheFlushJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity store;

    public SuggesterCacheFlushJob(BaseActivity storeIn, Continuation continuation) {
        super(2, continuation);
        this.store = storeIn;
    }

    @Override
    public final Continuation create(Object paramObject, Continuation continuation) {
        return new SuggesterCacheFlushJob(this.store, continuation);
    }

    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        // Each call makes a new job for the supplied continuation and runs it immediately,
        // ignoring the first argument.
        SuggesterCacheFlushJob job = (SuggesterCacheFlushJob) create(paramObject1, (Continuation) paramObject2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        kotlin.ResultKt.throwOnFailure(paramObject);
        // getCache is read when the job runs, so whatever cache the activity holds at that moment
        // is the one cleared.
        this.store.getCache().clear();
        return Unit.INSTANCE;
    }
}
