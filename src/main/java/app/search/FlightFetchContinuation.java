/*
 * Holds the suspension state of FlightEnricher.fetchFlight: the result delivered on resumption,
 * the resume label and two pending slots. It re-enters fetchFlight when the coroutine resumes.
 */
package app.search;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlightFetchContinuation extends ContinuationImpl {
    public Object pendingValue;
    public Object result;
    public int resumeLabel;
    public final FlightEnricher owner;
    public FlightEnricher pendingOwner;

    public FlightFetchContinuation(FlightEnricher enricher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = enricher;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function
        this.resumeLabel |= Integer.MIN_VALUE;
        // The first argument is null on re-entry, and fetchFlight receives this continuation
        // instead.
        return this.owner.fetchFlight(null, this);
    }
}
