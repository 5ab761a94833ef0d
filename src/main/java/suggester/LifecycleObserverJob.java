package suggester;

import androidx.lifecycle.G_2;

import H5.Airport;

import C6.Unit;

import G6.Continuation;

import I6.SuspendLambda;

import P6.Function2;

public final class LifecycleObserverJob extends SuspendLambda implements Function2 {
    public final G_2 liveData;

    /**
     * sharedEvent is handed unchanged to liveData.j on every run. create copies both references
     * into the new job.
     */
    public final Airport sharedEvent;

    public LifecycleObserverJob(G_2 liveData, Airport sharedEvent, Continuation continuation) {
        super(2, continuation);
        this.liveData = liveData;
        this.sharedEvent = sharedEvent;
    }

    @Override
    public final Continuation create(Object paramObject, Continuation continuation) {
        return new LifecycleObserverJob(this.liveData, this.sharedEvent, continuation);
    }

    /**
     * Runs a fresh copy immediately and returns Unit.
     */
    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        LifecycleObserverJob job = (LifecycleObserverJob) create(paramObject1, (Continuation) paramObject2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        S2.b_2.K(paramObject);
        this.liveData.j(this.sharedEvent);
        return Unit.INSTANCE;
    }
}
