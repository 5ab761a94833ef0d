/*
 * Keeps the view model and two more saved values while setReturnDate is suspended, together with
 * the resume value and label.
 */
package app.calendar;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of DateSelectionViewModel.setReturnDate.
public final class UpdateDaysContinuation extends ContinuationImpl {
    public final DateSelectionViewModel owner;
    public Object result;
    public int resultLabel;
    public DateSelectionViewModel viewModel;
    public Object spill1;
    public Object spill2;

    public UpdateDaysContinuation(DateSelectionViewModel dateSelectionViewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = dateSelectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        // Calls the static setReturnDate with the owner, two nulls and this object once the sign
        // bit of resultLabel is set.
        return DateSelectionViewModel.setReturnDate(this.owner, null, null, this);
    }
}
