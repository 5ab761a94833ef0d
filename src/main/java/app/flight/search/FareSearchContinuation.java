/*
 * Continuation frame for FareRepository.search, with slots for the repository, a SearchProvider, a
 * MultiPurposeHandler, a collection with its iterator and current element, a Search and a
 * destination collection. invokeSuspend records the resume value, sets the sign bit of stateFlags
 * and calls owner.search with a null first argument and this frame.
 */
package app.flight.search;

import app.consent.MultiPurposeHandler;
import app.transport.FareRepository;
import de.zalmebex.android.flight.ui.search.models.Search;

import java.util.Collection;
import java.util.Iterator;

/**
 * Continuation state of {@link FareRepository#search}.
 */
public final class FareSearchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FareRepository savedRepository;
    public SearchProvider provider;
    public MultiPurposeHandler items;
    public Collection collection;
    public Iterator iterator;
    public Search search;
    public Object current;
    public Collection destination;
    public Object result;
    public int stateFlags;
    public final FareRepository owner;

    public FareSearchContinuation(FareRepository fareRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = fareRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.search(null, this);
    }
}
