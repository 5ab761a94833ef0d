/*
 * Keeps the date, index and loader saved when the load suspends, plus the resume value and label,
 * so the load can pick up again.
 */
package app.calendar;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.joda.time.LocalDateTime;

// Suspended state of ReturnChartLoader.loadPrices.
public final class DayItemsContinuation extends ContinuationImpl {
    public int label;
    public LocalDateTime dateTime;
    public int index;
    public ReturnChartLoader repository;

    public final ReturnChartLoader owner;
    public Object result;
    public int resultLabel;

    public DayItemsContinuation(ReturnChartLoader returnChartLoader, ContinuationImpl completion) {
        super(completion);
        this.owner = returnChartLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of resultLabel, then re-enters loadPrices with this same object as its
        // continuation.
        this.resultLabel |= Integer.MIN_VALUE;
        return this.owner.loadPrices(this);
    }
}
