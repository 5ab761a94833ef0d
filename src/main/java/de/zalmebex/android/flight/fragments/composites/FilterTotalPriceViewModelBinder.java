/*
 * Connects the total-price filter's view model to a renderer over the total-price layout binding.
 * It initializes the view model for the search, then registers that renderer under the total-price
 * index.
 */
package de.zalmebex.android.flight.fragments.composites;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import de.zalmebex.android.flight.databinding.FilterTotalPriceBinding;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterTotalPriceViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex;
import de.zalmebex.android.flight.mvvm.views.FilterTotalPriceRenderer;

public class FilterTotalPriceViewModelBinder implements ViewModelBinder {

    private final  FilterTotalPriceBinding totalPriceBinding;

    public FilterTotalPriceViewModelBinder(FilterTotalPriceBinding totalPriceBinding) {
        this.totalPriceBinding = totalPriceBinding;
    }

    @Override
    public void bind(ViewModelProvider viewModelProvider, long searchId, FragmentActivity activity, LifecycleOwner owner) {

        // Initialization with the search id comes first, and the returned view model is the one
        // the renderer is bound to, with only the layout binding as input.
        FilterTotalPriceViewModel filterTotalPriceViewModel = viewModelProvider.get(FilterTotalPriceViewModel.class)
                .initialize(searchId);

        filterTotalPriceViewModel.bindRenderer(
                new FilterTotalPriceRenderer(totalPriceBinding),
                LiveDataIndex.FILTER_TOTAL_PRICE,
                owner
        );

    }

}
