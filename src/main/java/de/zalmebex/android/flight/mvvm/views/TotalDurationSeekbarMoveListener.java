/*
 * Handles changes to the total duration seekbar. It shows the formatted maximum in the total
 * label, pushes the same maximum onto each route seekbar whose range reaches it, and then reports
 * the value to the view model. For example, dragging the total to 300 moves an outbound seekbar
 * with range maximum 600 to a selection of 300. A return seekbar with range maximum 240 stays as
 * it was.
 */
package de.zalmebex.android.flight.mvvm.views;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.databinding.FilterListDurationsBinding;
import de.zalmebex.android.flight.utils.FlightUtils;
import de.zalmebex.android.flight.views.thirdparty.RangeSeekBar;

class TotalDurationSeekbarMoveListener implements RangeSeekBar.OnRangeSeekBarChangeListener<Integer> {

    final FilterDurationsRenderer renderer;
    private final FilterListDurationsBinding binding;

    TotalDurationSeekbarMoveListener(final FilterDurationsRenderer renderer, final FilterListDurationsBinding binding) {
        this.renderer = renderer;
        this.binding = binding;
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<?> seekBar, Integer minValue, Integer maxValue) {
        final String hhMm = seekBar.getContext().getString(R.string.filter_selected_value, FlightUtils.durationFormat(maxValue.intValue()));
        binding.filterDurationsTotalLabel.setText(hhMm);
        // update trip duration seekbars - min range would stay the same
        if (binding.filterDurationsTripsOutboundSeekbar.getMax() >= maxValue.intValue()) {
            final int minOutbound = binding.filterDurationsTripsOutboundSeekbar.getMin();
            binding.filterDurationsTripsOutboundSeekbar.setSelectedMinMaxValues(minOutbound, maxValue);
            binding.filterDurationsTripsOutboundLabel.setText(hhMm);
        }
        if (binding.filterDurationsTripsReturnSeekbar.getMax() >= maxValue.intValue()) {
            final int minReturn = binding.filterDurationsTripsReturnSeekbar.getMin();
            binding.filterDurationsTripsReturnSeekbar.setSelectedMinMaxValues(minReturn, maxValue);
            binding.filterDurationsTripsReturnLabel.setText(hhMm);
        }
        renderer.viewModel.updateTotalDuration(maxValue);
    }
}
