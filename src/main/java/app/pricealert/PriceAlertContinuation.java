/*
 * On resume the value is kept in result and the top bit of state is set, as in the other
 * continuations of this package.
 */
package app.pricealert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for PriceAlertRepository.deleteAlert, keeping its locals across suspension
 * points.
 */
public final class PriceAlertContinuation extends ContinuationImpl {
    public PriceAlertRepository parser;
    public AlertType request;
    public Object result;
    public int state;
    public final PriceAlertRepository repository;

    public PriceAlertContinuation(PriceAlertRepository priceAlertRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = priceAlertRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The three leading arguments are null, so only this object carries data into deleteAlert.
        return this.repository.deleteAlert(null, null, null, this);
    }
}
