/*
 * Binds the maximum-stopover range seek bar and its label to an observed FilterStopover. On each
 * change the bar is configured with the model's bounds and two callbacks, which write the label
 * and selection from the upper value; the second callback also applies the filter. The lower value
 * the bar reports is ignored, and the lower thumb is always set to the minimum.
 */
package de.zalmebex.android.flight.mvvm.views;

import de.zalmebex.android.flight.R;

import android.content.Context;
import android.widget.TextView;

import de.zalmebex.android.flight.databinding.FilterStopoverBinding;
import de.zalmebex.android.flight.mvvm.models.FilterStopover;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterStopoverViewModel;
import de.zalmebex.android.flight.utils.FlightUtils;
import de.zalmebex.android.flight.views.thirdparty.IntegerRangeSeekBar;

public class FilterStopoverRenderer extends Renderer<FilterStopover, FilterStopoverViewModel> {

    private final IntegerRangeSeekBar seekbar;
    private final TextView label;

    public FilterStopoverRenderer(final FilterStopoverBinding binding) {
        seekbar = binding.filterStopoverSeekbar;
        label = binding.filterStopoverLabel;
    }

    @Override
    public void onChanged(final FilterStopover filterStopover) {
        if (filterStopover == null) {
            return;
        }

        // The two callbacks differ only in the applyStopoverFilter call, so only events reaching
        // the second one actually filter the results.
        FlightUtils.seekBar(
                seekbar,
                filterStopover.getMinStopover(),
                filterStopover.getMaxStopover(),
                (bar, minValue, maxValue) -> {
                    label.setText(durationFormat(bar.getContext(), maxValue));
                    viewModel.select(maxValue);
                },
                (bar, minValue, maxValue) -> {
                    label.setText(durationFormat(bar.getContext(), maxValue));
                    viewModel.select(maxValue);
                    viewModel.applyStopoverFilter();
                }
        );

        // The selected value is clamped to the maximum stopover.
        final int selectedMaxValue = Math.min(filterStopover.getSelected(), filterStopover.getMaxStopover());

        // With a selected value of 900 and a maximum of 600, both the label and the upper thumb
        // show 600.
        label.setText(durationFormat(seekbar.getContext(), selectedMaxValue));
        seekbar.setSelectedMinMaxValues(filterStopover.getMinStopover(), selectedMaxValue);
    }

    /**
     * A duration of 0 gets the "none" text, and any other value is formatted by FlightUtils and
     * wrapped in the "up to" string; duration must be non-null because it is unboxed for the
     * comparison.
     */
    private String durationFormat(Context context, Integer duration) {
        if (duration == 0) {
            return context.getString(R.string.filter_stopover_duration_none);
        }
        return context.getString(R.string.filter_up_to, FlightUtils.durationFormat(duration));
    }
}
