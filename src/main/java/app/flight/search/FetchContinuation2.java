/*
 * Saved state for a suspended FlightSearchViewModel.handleGatherResult call. Its fields hold the
 * request, the response and the counters across suspension points, and resuming re-enters the
 * function with this object.
 */
package app.flight.search;

import app.network.ApiResult;

import de.zalmebex.android.flight.ui.search.models.Search;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation2 extends ContinuationImpl {
   public Object result;
    public FlightSearchViewModel viewModel;
    public Search request;
    public ApiResult response;
    public int count;
    public int page;
    public final FlightSearchViewModel owner;
    public int label;

    public FetchContinuation2(FlightSearchViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Null arguments are passed because the resumed call restores its values from the fields
        // of this continuation.
        return FlightSearchViewModel.handleGatherResult(this.owner, null, null, this);
    }
}
