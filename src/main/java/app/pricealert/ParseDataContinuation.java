/*
 * Suspension state for PriceAlertRepository.setPriceAndSave: the resume value lands in result,
 * state gets its top bit set, and setPriceAndSave is re-entered with price 0.0f, a null second
 * argument and this object.
 */
package app.pricealert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParseDataContinuation extends ContinuationImpl {
    public PriceAlertRepository parser;
    public AlertType request;
    public Object result;
    public int state;
    public final PriceAlertRepository store;

    public ParseDataContinuation(PriceAlertRepository priceAlertRepository, ContinuationImpl continuation) {
        super(continuation);
        this.store = priceAlertRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.store.setPriceAndSave(0.0f, null, this);
    }
}
