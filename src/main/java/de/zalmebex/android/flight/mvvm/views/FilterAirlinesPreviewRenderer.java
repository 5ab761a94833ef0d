/*
 * Renders the airline filter preview through the all/none list base renderer, passing the
 * binding's preview view, the row layout and the all/none labels. Tapping the filter row opens the
 * full airline filter from the host activity.
 */
package de.zalmebex.android.flight.mvvm.views;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.databinding.FilterAirlinesBinding;
import de.zalmebex.android.flight.models.Airline;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterViewModel;

public class FilterAirlinesPreviewRenderer extends FilterPreviewRendererTypeAllNoneList<Airline> {
    public FilterAirlinesPreviewRenderer(FragmentActivity activity, FilterAirlinesBinding binding, int layout,
                                  int all, String strAll, String strNone) {
        super(activity, binding.filterAirlinesPreview, layout, all, strAll, strNone);
        binding.filterAirlines.setOnClickListener(v -> viewModel.openFilterAirlines(activity));
    }
}
