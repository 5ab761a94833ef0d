/*
 * Keeps the view model and two other values saved while setOutboundDate is suspended, with the
 * value and label it resumes with.
 */
package app.calendar;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of DateSelectionViewModel.setOutboundDate.
public final class UpdateCalendarContinuation extends ContinuationImpl {
    public final DateSelectionViewModel owner;
    public Object result;
    public int resultLabel;
    public DateSelectionViewModel viewModel;
    public Object spill1;
    public Object spill2;

    public UpdateCalendarContinuation(DateSelectionViewModel dateSelectionViewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = dateSelectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        // Resumes through the static setOutboundDate, passing the owner, two nulls and this object
        // after setting the sign bit of resultLabel.
        return DateSelectionViewModel.setOutboundDate(this.owner, null, null, this);
    }
}
