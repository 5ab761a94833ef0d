/*
 * Timer task that runs a stored no-argument action and then cancels the bottom sheet fragment's
 * dialog, if it still has one.
 */
package app.nav;

import android.app.Dialog;

import de.zalmebex.android.flight.ui.search.fragments.FilterSpecificFlightBottomSheetDialogFragment;

import java.util.TimerTask;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DialogDismissTask extends TimerTask {
    public final Lambda action;
    public final FilterSpecificFlightBottomSheetDialogFragment fragment;

    public DialogDismissTask(Function0 function0, FilterSpecificFlightBottomSheetDialogFragment filterSpecificFlightBottomSheetDialogFragment) {
        // The cast requires the given function to extend Kotlin's Lambda; any other Function0
        // throws ClassCastException here.
        this.action = (Lambda) function0;
        this.fragment = filterSpecificFlightBottomSheetDialogFragment;
    }

    @Override
    public final void run() {
        ((Function0) this.action).invoke();
        Dialog dialog = this.fragment.getDialog();
        // When there is no dialog, only the action runs.
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
