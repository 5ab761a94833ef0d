/*
 * Connects the stops filter's view model to a renderer over the stops layout binding. It
 * initializes the view model for the given search, then registers the renderer under the stops
 * index.
 */
package de.zalmebex.android.flight.fragments.composites;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import de.zalmebex.android.flight.databinding.FilterStopsBinding;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterStopsViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex;
import de.zalmebex.android.flight.mvvm.views.FilterStopsRenderer;

public class FilterStopsViewModelBinder implements ViewModelBinder {

    private final FilterStopsBinding filterStopsBinding;

    public FilterStopsViewModelBinder(FilterStopsBinding filterStopsBinding) {
        this.filterStopsBinding = filterStopsBinding;
    }

    @Override
    public void bind(ViewModelProvider viewModelProvider, long searchId, FragmentActivity activity, LifecycleOwner owner) {
        // No resources are resolved here; the renderer is built from the layout binding alone and
        // bound after initialization.
        FilterStopsViewModel filterStopsViewModel = viewModelProvider.get(FilterStopsViewModel.class)
                .initialize(searchId);

        filterStopsViewModel.bindRenderer(
                new FilterStopsRenderer(filterStopsBinding),
                LiveDataIndex.FILTER_STOPS,
                owner
        );

    }

}
