/*
 * Holds the suspension state of FlightEnricher.loadPrice, with slots for a pending owner and an
 * ElapsedTimer. It calls loadPrice again with itself when the coroutine resumes.
 */
package app.search;

import app.locale.ElapsedTimer;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlightPriceContinuation extends ContinuationImpl {
    public FlightEnricher pendingOwner;
    public ElapsedTimer pendingLogger;
    public Object result;
    public int resumeLabel;
    public final FlightEnricher owner;

    public FlightPriceContinuation(FlightEnricher enricher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = enricher;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so loadPrice can read the value the coroutine was resumed with.
        this.result = obj;
        // Marks the call as a resumption of the suspended function
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.loadPrice(null, this);
    }
}
