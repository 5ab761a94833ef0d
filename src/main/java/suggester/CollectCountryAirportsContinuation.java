/*
 * Saves the state of SearchViewModel.collectCountryAirports across suspensions. The view model,
 * list, iterator, current item and index live in these fields, and label tracks progress.
 * invokeSuspend stores the resumed value and re-enters that method with this object and two null
 * arguments.
 */
package suggester;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectCountryAirportsContinuation extends ContinuationImpl {
    public SearchViewModel viewModel;
    public ArrayList list;
    public Iterator iterator;
    public Object item;
    public int index;
    public Object result;
    public int label;
    public final SearchViewModel owner;

    public CollectCountryAirportsContinuation(SearchViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return SearchViewModel.collectCountryAirports(owner, null, null, this);
    }
}
