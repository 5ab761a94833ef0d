/*
 * Holds the state of a suspended markSelectedDates call, so that the view model can pick the call
 * up again when it is resumed.
 */
package app.calendar2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

// Continuation state for CalendarViewModel.markSelectedDates.
public final class LoadFilterContinuation extends ContinuationImpl {
    public final CalendarViewModel viewModel;
    public Object result;
    public CalendarViewModel spilledViewModel;
    public List spilledList;
    public int label;

    public LoadFilterContinuation(CalendarViewModel calendarViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = calendarViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the state index, so label 1 becomes -2147483647, then
        // re-enters with null for both other arguments.
        this.label |= Integer.MIN_VALUE;
        return CalendarViewModel.markSelectedDates(this.viewModel, null, null, this);
    }
}
