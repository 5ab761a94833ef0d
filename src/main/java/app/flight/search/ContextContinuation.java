/*
 * Keeps what a suspended buildSearchHeader call needs across a suspension point: the view model,
 * the Context, the Search and the resume result. owner is the view model whose buildSearchHeader
 * is entered again on resumption.
 */
package app.flight.search;

import android.content.Context;
import de.zalmebex.android.flight.ui.search.models.Search;

/**
 * Continuation state of {@link FlightResultListViewModel#buildSearchHeader}.
 */
public final class ContextContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FlightResultListViewModel savedViewModel;
    public Context context;
    public Search search;
    public Object result;
    public int stateFlags;
    public final FlightResultListViewModel owner;

    public ContextContinuation(FlightResultListViewModel flightResultListViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = flightResultListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption; buildSearchHeader gets null for its
        // first argument.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.buildSearchHeader(null, this);
    }
}
