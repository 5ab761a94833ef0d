/*
 * Continuation for SearchFormRepository.saveSearch. It keeps the resumed result and a label across
 * suspension, along with slots for a context, a repository and a flag, then re-enters saveSearch
 * with itself.
 */
package app.search2;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferLoadContinuation extends ContinuationImpl {
    public Context context;
    public SearchFormRepository offerRepository;
    public Boolean ready;
    public final SearchFormRepository repository;
    public int label;
    public Object result;

    public OfferLoadContinuation(SearchFormRepository searchFormRepository, Continuation continuation) {
        super(continuation);
        this.repository = searchFormRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets only the top bit, marking a resumption before saveSearch is
        // called again.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveSearch(null, null, null, this);
    }
}
