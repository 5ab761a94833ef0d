/*
 * Keeps the suspended state of a SearchResultChecker.countSearchResults call. When resumed,
 * invokeSuspend stores the value in result, flags state and calls countSearchResults again with
 * null and this object.
 */
package app.search2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchResultCountContinuation extends ContinuationImpl {

    public Object result;

    public int state;

    public final SearchResultChecker owner;

    public SearchResultCountContinuation(SearchResultChecker owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.countSearchResults(null, this);
    }
}
