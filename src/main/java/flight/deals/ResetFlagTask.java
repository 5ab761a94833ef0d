/*
 * TimerTask that, when run, either clears a pending flag on a PririDexViewModel or posts a
 * ViewStateError to a FlightResultListViewModel's noResultsEvent, as chosen by kind.
 */
package flight.deals;

import androidx.lifecycle.ViewModel;

import java.util.TimerTask;

import app.flight.search.FlightResultListViewModel;
import app.flight.search.ViewStateError;

public final class ResetFlagTask extends TimerTask {

    public final int kind;
    public final ViewModel target;

    public ResetFlagTask(ViewModel viewModel, int kind) {
        this.kind = kind;
        target = viewModel;
    }

    @Override
    public final void run() {
        // Kind 0 clears loadPending and kind 1 clears reloadPending. Any other kind expects a
        // FlightResultListViewModel target.
        switch (kind) {
            case 0 :
                // A target of the wrong type for its kind throws ClassCastException here.
                PririDexViewModel loadingState = (PririDexViewModel) target;
                loadingState.loadPending = false;
                break;
            case 1:
                ((PririDexViewModel) target).reloadPending = false;
                break;
            default:
                ((FlightResultListViewModel) target).noResultsEvent.postValue(new ViewStateError());
                break;
        }
    }
}
