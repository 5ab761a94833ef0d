package app.bookmark;

import de.zalmebex.android.flight.ui.search.models.Search;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Continuation state for {@link PriceAlertViewModel#buildPriceAlertItems}. */
public final class SearchPriceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Every field except owner is mutable and starts as null or zero.
     */
    public NumberFormat formatter;

    public ArrayList results;

    public String label;

    public Object result;

    public int stateFlags;

    public final PriceAlertViewModel owner;

    public PriceAlertViewModel sourceOwner;

    public Iterator iterator;

    public Search search;

    public List items;

    public SearchPriceContinuation(PriceAlertViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Stores the result and sets the top bit of stateFlags, so 2 becomes -2147483646. It then
     * calls buildPriceAlertItems on owner with this same object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.buildPriceAlertItems(this);
    }
}
