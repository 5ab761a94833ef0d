/*
 * Resume frame for isSearchValid on owner: invokeSuspend keeps the incoming value in result, sets
 * the sign bit of stateFlags and calls owner.isSearchValid with a null first argument and this
 * frame. savedViewModel is a slot for the view model.
 */
package app.flight.search;

/**
 * Continuation state of {@link FlightResultListViewModel#isSearchValid}.
 */
public final class PricingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FlightResultListViewModel savedViewModel;
    public Object result;
    public int stateFlags;
    public final FlightResultListViewModel owner;

    public PricingContinuation(FlightResultListViewModel flightResultListViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = flightResultListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.isSearchValid(null, this);
    }
}
