/*
 * Keeps what a suspended applyPriceRanges call carries between steps: the captured view model,
 * three spilled values, the resume result and a state index.
 */
package app.calendar2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for CalendarViewModel.applyPriceRanges.
public final class LoadPricesContinuation extends ContinuationImpl {
    public final CalendarViewModel viewModel;
    public Object result;
    public CalendarViewModel spilledViewModel;
    public Object spilledFirst;
    public Object spilledSecond;
    public Object spilledThird;
    public int label;

    public LoadPricesContinuation(CalendarViewModel calendarViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = calendarViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE flags the resume without losing the state index, so label 2
        // becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return CalendarViewModel.applyPriceRanges(this.viewModel, null, null, this);
    }
}
