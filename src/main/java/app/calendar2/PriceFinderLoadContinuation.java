/*
 * State for a suspended applyPrices call: its view model, a spilled object and list, the value
 * handed back on resume and a state index.
 */
package app.calendar2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

// Continuation state for CalendarViewModel.applyPrices.
public final class PriceFinderLoadContinuation extends ContinuationImpl {
    public final CalendarViewModel viewModel;
    public Object result;
    public CalendarViewModel spilledViewModel;
    public Object spilledObject;
    public List spilledList;
    public int label;

    public PriceFinderLoadContinuation(CalendarViewModel calendarViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = calendarViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, and the call then re-enters applyPrices with null for both
        // other arguments.
        this.label |= Integer.MIN_VALUE;
        return CalendarViewModel.applyPrices(this.viewModel, null, null, this);
    }
}
