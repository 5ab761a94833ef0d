/*
 * Carries AirportRepository.loadCountryAirports across suspensions. The list being built is kept
 * here with the resumed result and the progress label, and invokeSuspend calls the method again
 * with this object and a null first argument.
 */
package suggester;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCountryAirportsContinuation extends ContinuationImpl {
    public ArrayList list;
    public Object result;
    public int label;
    public final AirportRepository repository;

    public LoadCountryAirportsContinuation(AirportRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return repository.loadCountryAirports(null, this);
    }
}
