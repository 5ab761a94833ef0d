/*
 * Keeps the repository saved while loadPriceRequest is suspended, with the value and label it
 * resumes with.
 */
package app.calendar;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of FlightSearchRepository.loadPriceRequest.
public final class LoadDaysContinuation extends ContinuationImpl {
    public FlightSearchRepository repository;

    public final FlightSearchRepository owner;
    public Object result;
    public int resultLabel;

    public LoadDaysContinuation(FlightSearchRepository flightSearchRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = flightSearchRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        // Re-enters loadPriceRequest with null, null, false and this object once the resume value
        // is stored and the sign bit set.
        return this.owner.loadPriceRequest(null, null, false, this);
    }
}
