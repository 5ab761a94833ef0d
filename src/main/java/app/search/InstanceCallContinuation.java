/*
 * Keeps the suspended state of SearchFlightsService.searchFlights in its fields between suspension
 * points. On resumption, invokeSuspend stores the result, sets label's sign bit and calls
 * searchFlights again with this continuation, returning what that call returns.
 */
package app.search;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InstanceCallContinuation extends ContinuationImpl {
    public SearchFlightsService callee;
    public Serializable payload;
    public Object result;
    public int label;
    public final SearchFlightsService owner;

    public InstanceCallContinuation(SearchFlightsService service, ContinuationImpl $completion) {
        super($completion);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.searchFlights(null, this);
    }
}
