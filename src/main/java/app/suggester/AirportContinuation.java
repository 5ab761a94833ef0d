/*
 * Holds the locals of a suspended readTopDestinations call (repository, query, timer, index) so
 * the call can pick up from the point where it paused.
 */
package app.suggester;

import app.locale.ElapsedTimer;

public final class AirportContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TopDestinationsRepository savedRepository;
    public String query;
    public ElapsedTimer timer;
    public int index;
    public Object result;
    public int label;
    public final TopDestinationsRepository repository;

    public AirportContinuation(TopDestinationsRepository topDestinationsRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = topDestinationsRepository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks a resumption, and readTopDestinations then uses the
        // state saved here instead of the null and 0 placeholders.
        this.label |= Integer.MIN_VALUE;
        return this.repository.readTopDestinations(null, null, 0, this);
    }
}
