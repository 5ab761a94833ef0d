/*
 * Saves the state of the static SearchFlightsService.processResults across a suspension: receiver,
 * argument and flag hold its values. When a result arrives, invokeSuspend re-enters processResults
 * with null and false arguments and this continuation.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StaticCallContinuation extends ContinuationImpl {
    public Object receiver;
    public Object argument;
    public boolean flag;
    public Object result;
    public int label;

    public StaticCallContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SearchFlightsService.processResults(null, null, false, this);
    }
}
