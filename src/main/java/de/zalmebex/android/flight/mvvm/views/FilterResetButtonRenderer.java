/*
 * Connects the filter screen's reset button so a press calls resetFilters on the inherited
 * viewModel. The field is read at click time, so it may be set after construction.
 */
package de.zalmebex.android.flight.mvvm.views;

import de.zalmebex.android.flight.databinding.FragmentFilterBinding;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterResetButtonViewModel;

public class FilterResetButtonRenderer extends Renderer<Boolean, FilterResetButtonViewModel>  {

    public FilterResetButtonRenderer(FragmentFilterBinding binding) {

        binding.resultsFilterReset.setOnClickListener(v -> viewModel.resetFilters());
    }

    @Override
    public void onChanged(Boolean enabled) {
    }
}
