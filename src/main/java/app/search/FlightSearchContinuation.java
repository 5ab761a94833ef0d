/*
 * Holds the suspension state of FlightEnricher.searchFlights. Resuming the coroutine stores the
 * result, flags the label and calls searchFlights again with this continuation and a null first
 * argument.
 */
package app.search;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlightSearchContinuation extends ContinuationImpl {
    public Object result;
    /**
     * invokeSuspend changes only the top bit; the lower bits are left as they were.
     */
    public int resumeLabel;
    public final FlightEnricher owner;
    public FlightEnricher pendingOwner;

    public FlightSearchContinuation(FlightEnricher enricher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = enricher;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.searchFlights(null, this);
    }
}
