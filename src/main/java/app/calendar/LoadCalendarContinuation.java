/*
 * Keeps the repository and date saved while loadOptionalChart is suspended, together with the
 * value and label it resumes with.
 */
package app.calendar;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.joda.time.LocalDateTime;

// Suspended state of FlightSearchRepository.loadOptionalChart.
public final class LoadCalendarContinuation extends ContinuationImpl {
    public FlightSearchRepository repository;
    public LocalDateTime dateTime;

    public final FlightSearchRepository owner;
    public Object result;
    public int resultLabel;

    public LoadCalendarContinuation(FlightSearchRepository flightSearchRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = flightSearchRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        // Re-enters loadOptionalChart with null and false arguments and this object, once the
        // resume value is stored and the sign bit of resultLabel set.
        return this.owner.loadOptionalChart(null, null, null, false, this);
    }
}
