/*
 * Wires the filter reset button. It pulls the open-filter-button view model from the same provider
 * and passes it, with the search id, into the reset view model's initialization. It then binds a
 * renderer over the whole filter fragment binding under the reset index.
 */
package de.zalmebex.android.flight.fragments.composites;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import de.zalmebex.android.flight.databinding.FragmentFilterBinding;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterResetButtonViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex;
import de.zalmebex.android.flight.mvvm.viewmodels.OpenFilterViewButtonViewModel;
import de.zalmebex.android.flight.mvvm.views.FilterResetButtonRenderer;

public class FilterResetButtonBinder implements ViewModelBinder {

    private final FragmentFilterBinding binding;

    public FilterResetButtonBinder(FragmentFilterBinding binding) {
        this.binding = binding;
    }

    @Override
    public void bind(ViewModelProvider viewModelProvider, long searchId, FragmentActivity activity, LifecycleOwner owner) {
        // Fetched first because initialize needs it. Coming from the same provider, it is the
        // instance that provider already holds for this class.
        OpenFilterViewButtonViewModel openButtonViewModel = viewModelProvider.get(OpenFilterViewButtonViewModel.class);

        FilterResetButtonViewModel filterResetButtonViewModel = viewModelProvider.get(FilterResetButtonViewModel.class)
                .initialize(searchId, openButtonViewModel);

        filterResetButtonViewModel.bindRenderer(
                new FilterResetButtonRenderer(binding),
                LiveDataIndex.FILTER_RESET,
                owner
        );

    }

}
