/*
 * Suspension state for PriceAlertRepository2.matchFlight, with fields for a repository, flight,
 * key and flow kept while it is suspended.
 */
package app.pricealert;

import de.zalmebex.android.flight.ui.search.models.Flight;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import runtime.flow.FlowHandle;

public final class CreatePriceAlertContinuation extends ContinuationImpl {
    public PriceAlertRepository2 repository;
    public Flight flight;
    public String key;
    public FlowHandle flow;
    public Object result;
    public int state;
    public final PriceAlertRepository2 repository2;

    public CreatePriceAlertContinuation(PriceAlertRepository2 priceAlertRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.repository2 = priceAlertRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit as a resume flag and keeps the low bits, so state 2 becomes 0x80000002;
        // matchFlight is then re-entered with a null argument and this object.
        this.state |= Integer.MIN_VALUE;
        return this.repository2.matchFlight(null, this);
    }
}
