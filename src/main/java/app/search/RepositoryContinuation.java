/*
 * Saves the state of HandLuggageFetcher.fetchHandLuggage across a suspension. On resumption,
 * invokeSuspend records the result, sets label's sign bit and calls fetchHandLuggage again with
 * this continuation.
 */
package app.search;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public HandLuggageFetcher callee;
    public Object result;
    public int label;
    public final HandLuggageFetcher owner;

    public RepositoryContinuation(HandLuggageFetcher repository, ContinuationImpl $completion) {
        super($completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchHandLuggage(this);
    }
}
