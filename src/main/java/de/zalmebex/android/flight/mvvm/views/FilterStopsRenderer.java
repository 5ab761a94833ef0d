/*
 * Wires the three stops radio buttons to the stops view model. Each button gets its own item
 * renderer, and the order in which they are bound decides which item id reaches which button.
 * Clicks call the matching selection method on the view model.
 */
package de.zalmebex.android.flight.mvvm.views;

import android.widget.RadioButton;

import de.zalmebex.android.flight.databinding.FilterStopsBinding;
import de.zalmebex.android.flight.mvvm.models.FilterStopsItem;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterStopsViewModel;

public class FilterStopsRenderer extends MultiRenderer<FilterStopsItem, FilterStopsViewModel> {

    public FilterStopsRenderer(final FilterStopsBinding binding) {
        final RadioButton directFlightsButton = binding.filterStopsMax0;
        final RadioButton maxOneStopButton = binding.filterStopsMax1;
        final RadioButton allStopsButton = binding.filterStopsMax2;

        // Bind order is the routing index in MultiRenderer, so items with id 0, 1 and 2 update the
        // direct, one-stop and all-stops buttons respectively.
        bind(new FilterStopsItemRenderer(directFlightsButton));
        bind(new FilterStopsItemRenderer(maxOneStopButton));
        bind(new FilterStopsItemRenderer(allStopsButton));

        // These listeners read viewModel when clicked, which MultiRenderer.setViewModel sets on
        // this renderer and on all three item renderers.
        directFlightsButton.setOnClickListener(v -> viewModel.selectDirectFlights());
        maxOneStopButton.setOnClickListener(v -> viewModel.selectMaximumOneStop());
        allStopsButton.setOnClickListener(v -> viewModel.selectAllStops());
    }

}
