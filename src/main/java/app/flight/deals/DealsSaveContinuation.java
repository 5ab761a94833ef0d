/*
 * Suspension frame for PririDexRepository.loadDealId that saves no locals: it keeps only the
 * resumed value and the label, and invokeSuspend passes this frame back to loadDealId after
 * setting the label's sign bit.
 */
package app.flight.deals;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DealsSaveContinuation extends ContinuationImpl {

    public final PririDexRepository repository;

    public Object result;

    public int label;

    public DealsSaveContinuation(PririDexRepository pririDexRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = pririDexRepository;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadDealId(null, this);
    }
}
