/*
 * Frame of a suspended restoreSearch call on owner, with two untyped locals, a slot for a
 * FlightResultListViewModel and the last resume value. invokeSuspend stores that value, sets the
 * sign bit of stateFlags and calls the static restoreSearch with owner, null and this frame.
 */
package app.flight.search;

/**
 * Continuation state of {@link FlightSearchFormViewModel#restoreSearch}.
 */
public final class LastSearchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object firstLocal;
    public Object secondLocal;
    public FlightResultListViewModel savedViewModel;
    public Object lastResult;
    public int stateFlags;
    public final FlightSearchFormViewModel owner;

    public LastSearchContinuation(FlightSearchFormViewModel searchFormViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = searchFormViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return FlightSearchFormViewModel.restoreSearch(this.owner, null, this);
    }
}
