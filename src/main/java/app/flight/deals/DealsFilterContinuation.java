/*
 * Suspension frame for PririDexRepository.loadCategories; on resume invokeSuspend stores the value
 * received, sets the sign bit of label to mark this frame as resumed, and calls the method again
 * with this frame.
 */
package app.flight.deals;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import app.filter.FilterListMap;

import kotlin.jvm.internal.Ref;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DealsFilterContinuation extends ContinuationImpl {

    public final PririDexRepository repository;

    public PririDexRepository savedRepository;

    public Ref.IntRef savedRef;

    public TreeMap savedMap;

    /**
     * Along with currentEntry, innerIterator, savedItem and savedIndex, this keeps the position of
     * a nested iteration across a suspension, so it can continue instead of starting over.
     */
    public Iterator outerIterator;

    public Map.Entry currentEntry;

    public Iterator innerIterator;

    public kotlin.Pair savedItem;

    public FilterListMap savedFilters;

    public int savedIndex;

    public Object result;

    public int label;

    public DealsFilterContinuation(PririDexRepository pririDexRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = pririDexRepository;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadCategories(null, false, this);
    }
}
