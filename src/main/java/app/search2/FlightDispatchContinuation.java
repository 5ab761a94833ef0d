/*
 * Holds the suspension state of PriceDataProvider.loadPricesBetween and keeps the provider to
 * resume into. startTime and endTime are not written in this class.
 */
package app.search2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.joda.time.LocalDateTime;

public final class FlightDispatchContinuation extends ContinuationImpl {
    public LocalDateTime endTime;
    public final PriceDataProvider provider;
    public Object result;
    public LocalDateTime startTime;
    public int state;
    
    public FlightDispatchContinuation(PriceDataProvider priceDataProvider, ContinuationImpl continuation) {
        super(continuation);
        this.provider = priceDataProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of state to flag a resumption, then re-enters loadPricesBetween with
        // null arguments and this object.
        this.state |= Integer.MIN_VALUE;
        return PriceDataProvider.loadPricesBetween(this.provider, null, null, null, this);
    }
}
