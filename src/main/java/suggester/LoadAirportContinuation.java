/*
 * Keeps the resumption state of AirportRepository.loadAirport. result receives the value the
 * coroutine resumed with and label tracks its progress. invokeSuspend re-enters loadAirport with
 * this object and a null first argument.
 */
package suggester;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadAirportContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AirportRepository repository;

    public LoadAirportContinuation(AirportRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return repository.loadAirport(null, this);
    }
}
