/*
 * Resumable state for another suspending PriceAlertRepository call, saving the step label, last
 * result and the repository, collection and iterator locals between suspensions.
 */
package app.pricealert;

import java.util.Collection;
import java.util.Iterator;

public final class SynchronizeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PriceAlertRepository L$0;
    public Collection L$1;
    public Iterator L$2;
    public int label;
    public Object result;
    public final PriceAlertRepository this$0;

    public SynchronizeContinuation(PriceAlertRepository repository, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = repository;
    }

    // Re-enters the suspended call with the result of the previous step.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume while the lower bits keep the step; this object, not the
        // null first argument, carries that state into fetchFlightHistory.
        this.label = Integer.MIN_VALUE | this.label;
        return this.this$0.fetchFlightHistory(null, this);
    }
}
