/*
 * Keeps the paused state of SearchFlightsService.handleResponse: the three L$ slots hold values
 * across a suspension, label marks the resume point, and result receives the resumed value.
 * invokeSuspend re-enters handleResponse with null arguments, passing itself as the continuation.
 */
package app.search;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public final class PriceCheckContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public CoroutineScope L$2;
    public int label;
    public Object result;
    public final SearchFlightsService this$0;

    public PriceCheckContinuation(SearchFlightsService searchFlightsService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = searchFlightsService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleResponse(null, null, null, this);
    }
}
