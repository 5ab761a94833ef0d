/*
 * Shows a one-line summary of the duration filter on the filter screen. The text and colour switch
 * to the enabled variants when a total, outbound or return duration is selected, and to the
 * disabled variants otherwise. Clicking the duration row asks the view model to open the duration
 * filter for the given activity.
 */
package de.zalmebex.android.flight.mvvm.views;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.databinding.FilterDurationsBinding;
import de.zalmebex.android.flight.mvvm.models.FlightDuration;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterDurationsViewModel;

/**
 * This class is responsible for rendering the duration filter preview on the filter view
 */
public class FilterFlightDurationsPreviewRenderer extends Renderer<FlightDuration, FilterDurationsViewModel> {
    private final TextView preview;
    private final int colorFilterEnabled;
    private final String textFilterEnabled;
    private final int colorFilterDisabled;
    private final String textFilterDisabled;

    public FilterFlightDurationsPreviewRenderer(final FragmentActivity activity,
                                                final FilterDurationsBinding binding,
                                                final int colorFilterEnabled,
                                                final String textFilterEnabled,
                                                final int colorFilterDisabled,
                                                final String textFilterDisabled) {
        this.preview = binding.filterDurationsPreview;

        this.colorFilterEnabled = colorFilterEnabled;
        this.textFilterEnabled = textFilterEnabled;
        this.colorFilterDisabled = colorFilterDisabled;
        this.textFilterDisabled = textFilterDisabled;

        // The lambda reads viewModel at click time, not at construction. It therefore uses
        // whatever view model the renderer holds when the click happens.
        binding.filterDurations.setOnClickListener(v -> {
            viewModel.openFilterDurations(activity);
        });
    }


    @Override
    public void onChanged(FlightDuration flightDurations) {
        // A null value returns early and keeps the previous text and colour.
        if (flightDurations == null) {
            return;
        }

        final int color;
        final String text;
        if (flightDurations.isTotalSelected() || flightDurations.isOutboundSelected() || flightDurations.isReturnSelected()) {
            // any filter applied - total duration or any one of outbound /return duration
            color = colorFilterEnabled;
            text = textFilterEnabled;
        } else {
            // no filter applied
            color = colorFilterDisabled;
            text = textFilterDisabled;
        }
        preview.setTextColor(color);
        preview.setText(text);
    }
}
