/*
 * Resume hook for savePriceAndCheck; store, not parser, is the repository it re-enters.
 */
package app.pricealert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for PriceAlertRepository.savePriceAndCheck. The parser and request fields keep its
 * locals across suspension.
 */
public final class LoadContinuation extends ContinuationImpl {
    public PriceAlertRepository parser;
    public CreateAlertParams request;
    public Object result;
    public int state;
    public final PriceAlertRepository store;

    public LoadContinuation(PriceAlertRepository priceAlertRepository, ContinuationImpl continuation) {
        super(continuation);
        this.store = priceAlertRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resume while keeping the lower bits, for example 1 becomes
        // 0x80000001; both arguments of the call below are null.
        this.state |= Integer.MIN_VALUE;
        return this.store.savePriceAndCheck(null, null, this);
    }
}
