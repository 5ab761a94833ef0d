/*
 * Continuation for SearchResultChecker.hasNoResults. It stores the resumed result, sets the top
 * bit of label to mark resumption and calls hasNoResults again with itself.
 */
package app.search2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchContinuation extends ContinuationImpl {
    public int label;
    public final SearchResultChecker repository;
    public Object result;

    public SearchContinuation(SearchResultChecker repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.repository.hasNoResults(null, this);
    }
}
