/*
 * Keeps the day item list and view model saved while updateDayHighlights is suspended, with the
 * value and label it resumes with.
 */
package app.calendar;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

// Suspended state of DateSelectionViewModel.updateDayHighlights.
public final class LoadCalendarItemsContinuation extends ContinuationImpl {
    public List dayItems;
    public final DateSelectionViewModel owner;
    public Object result;
    public int resultLabel;
    public DateSelectionViewModel viewModel;

    public LoadCalendarItemsContinuation(DateSelectionViewModel dateSelectionViewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = dateSelectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        // Re-enters updateDayHighlights with null arguments and this object after recording the
        // resume value and setting the sign bit of resultLabel.
        return this.owner.updateDayHighlights(null, null, this);
    }
}
