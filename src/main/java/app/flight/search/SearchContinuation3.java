/*
 * Frame for a suspended buildDeepLink call on owner, with four untyped locals, two string slots
 * and the resume value in outcome. invokeSuspend stores that value, sets the sign bit of
 * stateFlags and calls owner.buildDeepLink with two null arguments and this frame.
 */
package app.flight.search;

/**
 * Continuation state of {@link FlightSearchFormViewModel#buildDeepLink}.
 */
public final class SearchContinuation3 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object firstLocal;
    public Object secondLocal;
    public Object thirdLocal;
    public Object fourthLocal;
    public String firstText;
    public String secondText;
    public Object outcome;
    public int stateFlags;
    public final FlightSearchFormViewModel owner;

    public SearchContinuation3(FlightSearchFormViewModel searchFormViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = searchFormViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.outcome = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.buildDeepLink(null, null, this);
    }
}
