/*
 * Continuation that stores the resumed result and calls SearchFormRepository.loadSuggestions again
 * with itself, so that suspending call can pick up its saved label and state.
 */
package app.search2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferContinuation extends ContinuationImpl {
    public int label;
    public final SearchFormRepository repository;
    public Object result;

    public OfferContinuation(SearchFormRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks this object as resumed before the call is re-entered.
        this.label |= 0x80000000;
        return this.repository.loadSuggestions(this);
    }
}
