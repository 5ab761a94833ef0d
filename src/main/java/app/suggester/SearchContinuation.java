/*
 * Holds the state of a suspended loadTopDestinations call, including the collection being built
 * and the iterator's position, so the loop can resume.
 */
package app.suggester;

import java.util.Collection;
import java.util.Iterator;

public final class SearchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TopDestinationsRepository savedRepository;
    public Collection destinations;
    public Iterator iterator;
    public Object result;
    public int label;
    public final TopDestinationsRepository repository;

    public SearchContinuation(TopDestinationsRepository topDestinationsRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = topDestinationsRepository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks a resumption, so loadTopDestinations uses the state kept here
        // instead of its null and 0 placeholders.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadTopDestinations(null, null, 0, this);
    }
}
