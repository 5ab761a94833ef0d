package suggester;

import app.shell.BaseActivity;

import C6.Unit;

import G6.Continuation;

import I6.SuspendLambda;

import P6.Function2;

public final class SuggesterCacheFlushJob extends SuspendLambda implements Function2 {
    public final BaseActivity store;

    /**
     * Clears the cache of store each time it runs.
     */
    public SuggesterCacheFlushJob(BaseActivity storeIn, Continuation continuation) {
        super(2, continuation);
        this.store = storeIn;
    }

    @Override
    public final Continuation create(Object paramObject, Continuation continuation) {
        return new SuggesterCacheFlushJob(this.store, continuation);
    }

    /**
     * Builds a fresh copy through create, runs it at once and returns Unit. invokeSuspend returns
     * Unit directly rather than suspending.
     */
    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        SuggesterCacheFlushJob job = (SuggesterCacheFlushJob) create(paramObject1, (Continuation) paramObject2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        S2.b_2.K(paramObject);
        this.store.getCache().clear();
        return Unit.INSTANCE;
    }
}
