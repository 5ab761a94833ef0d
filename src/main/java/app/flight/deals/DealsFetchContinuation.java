/*
 * Suspension frame for PririDexRepository.loadCategoryWithDeals, keeping the repository and filter
 * map saved across a suspension plus the resume label; invokeSuspend stores the value it is
 * resumed with and re-enters that method with this frame.
 */
package app.flight.deals;

import app.filter.FilterListMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DealsFetchContinuation extends ContinuationImpl {

    public final PririDexRepository repository;

    public PririDexRepository savedRepository;

    public FilterListMap savedFilters;

    public Object result;

    public int label;

    public DealsFetchContinuation(PririDexRepository pririDexRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = pririDexRepository;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadCategoryWithDeals(null, this);
    }
}
