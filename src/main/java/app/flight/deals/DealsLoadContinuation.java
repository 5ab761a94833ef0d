/*
 * Suspension frame for PririDexRepository.loadCategory, holding the saved repository and filter
 * map between suspension and resume; invokeSuspend records the resumed value, flags the label with
 * its sign bit and hands this frame back to loadCategory.
 */
package app.flight.deals;

import app.filter.FilterListMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DealsLoadContinuation extends ContinuationImpl {

    public final PririDexRepository repository;

    public PririDexRepository savedRepository;

    public FilterListMap savedFilters;

    public Object result;

    public int label;

    public DealsLoadContinuation(PririDexRepository pririDexRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = pririDexRepository;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadCategory(null, this);
    }
}
