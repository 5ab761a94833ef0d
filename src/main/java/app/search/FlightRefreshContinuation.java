/*
 * Holds the suspension state of FlightEnricher.refreshFlight. On resumption it records the
 * delivered result and re-enters refreshFlight with itself as the continuation.
 */
package app.search;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlightRefreshContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Setting the top bit turns, for example, label 1 into 0x80000001, which is negative as an
     * int.
     */
    public int resumeLabel;
    public final FlightEnricher owner;
    public FlightEnricher pendingOwner;

    public FlightRefreshContinuation(FlightEnricher enricher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = enricher;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.refreshFlight(null, this);
    }
}
