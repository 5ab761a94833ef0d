/*
 * Connects the flight-duration filter's view model to a preview renderer that draws into the given
 * duration layout binding. bind first resolves two text colours and two string templates from the
 * activity's resources. It then gets the view model from the provider and initializes it for the
 * search. Finally it registers the renderer under the flight-duration index.
 */
package de.zalmebex.android.flight.fragments.composites;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.databinding.FilterDurationsBinding;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterDurationsViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex;
import de.zalmebex.android.flight.mvvm.views.FilterFlightDurationsPreviewRenderer;

public class FilterDurationsViewModelBinder implements ViewModelBinder {

    private final FilterDurationsBinding durationsBinding;

    public FilterDurationsViewModelBinder(FilterDurationsBinding durationsBinding) {
        this.durationsBinding = durationsBinding;
    }

    @Override
    public void bind(ViewModelProvider viewModelProvider, long searchId, FragmentActivity activity, LifecycleOwner owner) {
        // Resolved against the activity before the renderer exists, and passed to it in colour,
        // template, colour, template order, which must match the renderer's constructor.
        final int defaultTextColor = ContextCompat.getColor(activity, R.color.textColorPrimary);
        final String defaultTextTemplate = activity.getString(R.string.search_filter_duration_template_from);
        final int filterTextColor = ContextCompat.getColor(activity, R.color.filter_bar_text_active);
        final String filterTextTemplate = activity.getString(R.string.search_filter_duration_template_to);

        // The provider hands back the instance its store holds for this class, and initialize
        // returns the view model that the renderer is then bound to.
        FilterDurationsViewModel filterDurationsViewModel = viewModelProvider.get(FilterDurationsViewModel.class)
                .initialize(searchId);

        filterDurationsViewModel.bindRenderer(
                new FilterFlightDurationsPreviewRenderer(activity, durationsBinding,
                        defaultTextColor, defaultTextTemplate, filterTextColor, filterTextTemplate),
                LiveDataIndex.FILTER_FLIGHT_DURATION,
                owner
        );

    }

}
