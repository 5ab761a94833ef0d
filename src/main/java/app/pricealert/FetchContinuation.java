/*
 * Suspension state for PriceAlertRepository.findAlertById, keeping a data object and a key;
 * invokeSuspend stores the resume value in result, flags state with its top bit and re-enters
 * findAlertById with a null id and this object.
 */
package app.pricealert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object data;
    public String key;
    public final PriceAlertRepository repository;
    public Object result;
    public int state;

    public FetchContinuation(PriceAlertRepository priceAlertRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = priceAlertRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.findAlertById(null, this);
    }
}
