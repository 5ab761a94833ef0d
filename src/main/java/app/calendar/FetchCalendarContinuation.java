/*
 * Holds the date, index and loader kept across a suspension of the outbound price load, along with
 * the resume value and label.
 */
package app.calendar;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.joda.time.LocalDateTime;

// Suspended state of OutboundChartLoader.loadPrices.
public final class FetchCalendarContinuation extends ContinuationImpl {
    public int label;
    public LocalDateTime dateTime;
    public int index;
    public OutboundChartLoader repository;

    public final OutboundChartLoader owner;
    public Object result;
    public int resultLabel;

    public FetchCalendarContinuation(OutboundChartLoader outboundChartLoader, ContinuationImpl completion) {
        super(completion);
        this.owner = outboundChartLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resume value, sets the sign bit of resultLabel and re-enters loadPrices with
        // this object as its continuation.
        this.resultLabel |= Integer.MIN_VALUE;
        return this.owner.loadPrices(this);
    }
}
