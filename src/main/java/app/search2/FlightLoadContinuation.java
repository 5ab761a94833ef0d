/*
 * Holds the suspension state of PriceCalendarBuilder.loadCalendar and keeps the builder to resume
 * into. formatter, from and to are not written in this class.
 */
package app.search2;

import java.text.NumberFormat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.joda.time.LocalDateTime;

public final class FlightLoadContinuation extends ContinuationImpl {
    public final PriceCalendarBuilder builder;
    public NumberFormat formatter;
    public LocalDateTime from;
    public Object result;
    public int state;
    public LocalDateTime to;
    
    public FlightLoadContinuation(PriceCalendarBuilder priceCalendarBuilder, ContinuationImpl continuation) {
        super(continuation);
        this.builder = priceCalendarBuilder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags a resumption through the top bit of state, then calls loadCalendar again with this
        // object as its continuation.
        this.state |= Integer.MIN_VALUE;
        return this.builder.loadCalendar(null, null, this);
    }
}
