/*
 * Connects the flight-times filter's view model to a preview renderer that draws into the
 * flight-times layout binding. bind resolves text colours and string templates, then fetches and
 * initializes the view model for the given search. It then registers the renderer under the
 * flight-times index. The steps mirror the durations binder, with different view model, renderer
 * and index types.
 */
package de.zalmebex.android.flight.fragments.composites;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.databinding.FilterFlightTimesBinding;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterFlightTimesViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex;
import de.zalmebex.android.flight.mvvm.views.FilterFlightTimesPreviewRenderer;

public class FilterFlightTimesViewModelBinder implements ViewModelBinder {

    private final FilterFlightTimesBinding flightTimesBinding;

    public FilterFlightTimesViewModelBinder(FilterFlightTimesBinding flightTimesBinding) {
        this.flightTimesBinding = flightTimesBinding;
    }

    @Override
    public void bind(ViewModelProvider viewModelProvider, long searchId, FragmentActivity activity, LifecycleOwner owner) {
        // These are the same four colour and template resources the durations binder reads. They
        // go to the renderer in colour, template, colour, template order.
        final int defaultTextColor = ContextCompat.getColor(activity, R.color.textColorPrimary);
        final String defaultTextTemplate = activity.getString(R.string.search_filter_duration_template_from);
        final int filterTextColor = ContextCompat.getColor(activity, R.color.filter_bar_text_active);
        final String filterTextTemplate = activity.getString(R.string.search_filter_duration_template_to);

        // initialize runs with the search id before bindRenderer, so the view model is set up for
        // that search before any renderer is attached to it.
        FilterFlightTimesViewModel filterFlightTimesViewModel = viewModelProvider.get(FilterFlightTimesViewModel.class)
                .initialize(searchId);

        filterFlightTimesViewModel.bindRenderer(
                new FilterFlightTimesPreviewRenderer(activity, flightTimesBinding,
                        defaultTextColor, defaultTextTemplate, filterTextColor, filterTextTemplate),
                LiveDataIndex.FILTER_FLIGHT_TIMES,
                owner
        );

    }

}
