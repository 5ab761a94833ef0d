/*
 * A click handler that sets the toggle's view model to the first or second DealType, which
 * switches the visible watchlist tab.
 */
package app.search.results;

import android.view.View;

import de.zalmebex.android.flight.ui.watchlist.ToggleView;

public final class ToggleClickListener implements View.OnClickListener {
    // 0 selects the first tab, any other value the second one
    public final int type;
    public final ToggleView toggleView;

    public ToggleClickListener(ToggleView toggleView, int type) {
        this.type = type;
        this.toggleView = toggleView;
    }

    @Override
    public final void onClick(View view) {
        ToggleView toggleView = this.toggleView;
        // Only 0 selects FIRST; every other type value, including negative ones, falls to SECOND.
        switch (this.type) {
            case 0:
                toggleView.getViewModel().liveData.setValue(DealType.FIRST);
                return;
            default:
                toggleView.getViewModel().liveData.setValue(DealType.SECOND);
                return;
        }
    }
}
