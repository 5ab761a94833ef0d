/*
 * Shows the number of found flights as a pluralized text and makes the counter visible on every
 * update.
 */
package de.zalmebex.android.flight.mvvm.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.mvvm.viewmodels.SearchResultsCounterViewModel;

public class FlightResultsCounterRenderer extends Renderer<Integer, SearchResultsCounterViewModel> {

    private final TextView counter;
    private final Resources resources;

    public FlightResultsCounterRenderer(final Resources resources, final TextView counter) {
        this.counter = counter;
        this.resources = resources;
    }

    @Override
    public void onChanged(final Integer itemCount) {
        // The counter becomes visible on any update, including a count of zero.
        counter.setVisibility(View.VISIBLE);
        // itemCount is used both to pick the plural form and as the format argument, so 1 and 25
        // get different forms; a null count would fail when unboxed.
        counter.setText(resources.getQuantityString(R.plurals.flight_results_found, itemCount, itemCount));
    }

}
