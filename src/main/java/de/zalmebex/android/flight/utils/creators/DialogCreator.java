/*
 * Static factory for the payment filter dialog, returned as a plain DialogFragment so callers can
 * show it without depending on the PaymentsDialogFragment type.
 */
package de.zalmebex.android.flight.utils.creators;

import androidx.fragment.app.DialogFragment;

import de.zalmebex.android.flight.fragments.PaymentsDialogFragment;
import de.zalmebex.android.flight.mvvm.viewmodels.factories.FlightViewModelFactory;

/**
 * Creating dialog fragments
 */
public class DialogCreator {

    /**
     * @return a {@link DialogFragment} used for filtering payments.
     */
    public static DialogFragment buildPaymentFilterDialog(final FlightViewModelFactory factory) {
        PaymentsDialogFragment fragment = new PaymentsDialogFragment();
        // Non-cancelable: back presses and taps outside the dialog do not dismiss it, so the
        // fragment has to close itself.
        fragment.setCancelable(false);
        return fragment;
    }
}
