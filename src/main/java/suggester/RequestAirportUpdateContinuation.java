/*
 * Holds the suspended state of SearchViewModel.requestAirportUpdate. The view model, the source
 * list, its iterator, the collected results and the index are saved between suspensions.
 * invokeSuspend resumes the method with this object.
 */
package suggester;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestAirportUpdateContinuation extends ContinuationImpl {
    public SearchViewModel viewModel;
    public ArrayList list;
    public Iterator iterator;
    public ArrayList collected;
    public int index;
    public Object result;
    public int label;
    public final SearchViewModel owner;

    public RequestAirportUpdateContinuation(SearchViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return SearchViewModel.requestAirportUpdate(owner, this);
    }
}
