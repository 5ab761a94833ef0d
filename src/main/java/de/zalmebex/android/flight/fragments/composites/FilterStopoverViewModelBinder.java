/*
 * Connects the stopover filter's view model to a renderer over the stopover layout binding. It
 * initializes the view model for the search, then registers the renderer under the stopover index.
 */
package de.zalmebex.android.flight.fragments.composites;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import de.zalmebex.android.flight.databinding.FilterStopoverBinding;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterStopoverViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex;
import de.zalmebex.android.flight.mvvm.views.FilterStopoverRenderer;

public class FilterStopoverViewModelBinder implements ViewModelBinder {

    private final FilterStopoverBinding stopoverBinding;

    public FilterStopoverViewModelBinder(FilterStopoverBinding stopoverBinding) {
        this.stopoverBinding = stopoverBinding;
    }

    @Override
    public void bind(ViewModelProvider viewModelProvider, long searchId, FragmentActivity activity, LifecycleOwner owner) {

        // The renderer needs only the layout binding, so no colours or strings are resolved from
        // the activity before the view model is initialized.
        FilterStopoverViewModel filterStopoverViewModel = viewModelProvider.get(FilterStopoverViewModel.class)
                .initialize(searchId);

        filterStopoverViewModel.bindRenderer(
                new FilterStopoverRenderer(stopoverBinding),
                LiveDataIndex.FILTER_STOPOVER,
                owner
        );

    }

}
