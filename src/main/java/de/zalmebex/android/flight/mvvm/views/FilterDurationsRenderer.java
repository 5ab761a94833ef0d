/*
 * Sets up the duration filter's range seekbars from a FlightDuration. For a one-way flight, the
 * total and return controls are hidden and only the outbound seekbar is set up. For a round trip,
 * the total seekbar spans the larger of the outbound and return bounds, and the return seekbar is
 * set up before the outbound one. Each seekbar gets a move listener that updates its labels and
 * the view model, plus a callback that calls the view model's apply method.
 */
package de.zalmebex.android.flight.mvvm.views;

import android.view.View;

import de.zalmebex.android.flight.databinding.FilterListDurationsBinding;
import de.zalmebex.android.flight.mvvm.models.FlightDuration;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterDurationsViewModel;
import de.zalmebex.android.flight.utils.FlightUtils;

public class FilterDurationsRenderer extends Renderer<FlightDuration, FilterDurationsViewModel> {
    private final FilterListDurationsBinding binding;

    public FilterDurationsRenderer(final FilterListDurationsBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChanged(final FlightDuration flightDurations) {
        resetSeekbars(flightDurations);
    }

    private void resetSeekbars(final FlightDuration flightDurations) {
        if (flightDurations == null) {
            return;
        }
        if (flightDurations.isOnewayFlight()) {
            binding.filterDurationsTotal.setVisibility(View.GONE);
            binding.filterDurationsTripsReturn.setVisibility(View.GONE);
            binding.filterDurationsTripsReturnSeekbar.setVisibility(View.GONE);
        } else {
            binding.filterDurationsTotal.setVisibility(View.VISIBLE);
            binding.filterDurationsTripsReturn.setVisibility(View.VISIBLE);
            binding.filterDurationsTripsReturnSeekbar.setVisibility(View.VISIBLE);
            // total duration
            TotalDurationSeekbarMoveListener totalListener = new TotalDurationSeekbarMoveListener(this,binding);
            // The bounds are the maxima of each pair. For example, outbound 120–600 and return
            // 90–480 give a total range of 120–600.
            FlightUtils.seekBar(binding.filterDurationsTotalSeekbar,
                    Math.max(flightDurations.getOutboundMinimum(), flightDurations.getReturnMinimum()),
                    Math.max(flightDurations.getOutboundMaximum(), flightDurations.getReturnMaximum()),
                    totalListener,
                    (bar, min, max) -> viewModel.applyTotalDurationFilter());

            // duration per route (return)
            ReturnSeekbarMoveListener returnListener = new ReturnSeekbarMoveListener(this,binding);
            FlightUtils.seekBar(binding.filterDurationsTripsReturnSeekbar,
                    flightDurations.getReturnMinimum(), flightDurations.getReturnMaximum(),
                    returnListener,
                    (bar, min, max) -> viewModel.applyDurationPerRouteFilter());
            int returnMax = flightDurations.getReturnSelected();
            // A selected value of 0 means nothing was chosen, so it falls back to the range
            // maximum. For example, with 0 selected and a maximum of 480, the result is 480.
            returnMax = (returnMax == 0) ? flightDurations.getReturnMaximum() : returnMax;
            binding.filterDurationsTripsReturnSeekbar.setSelectedMinMaxValues(0, returnMax);
            // The listener is called directly so the labels, the total seekbar and the view model
            // reflect the initial value. The selection must be set first, because MoveListener
            // reads the selected maximum back from both seekbars.
            returnListener.onRangeSeekBarValuesChanged(binding.filterDurationsTripsReturnSeekbar, 0, returnMax);
        }
        // duration per route (outbound)
        OutboundSeekbarMoveListener outboundListener = new OutboundSeekbarMoveListener(this,binding);
        // The outbound seekbar is configured last, in both cases. Its listener therefore
        // recomputes the total from the final outbound and return selections.
        FlightUtils.seekBar(binding.filterDurationsTripsOutboundSeekbar,
                flightDurations.getOutboundMinimum(), flightDurations.getOutboundMaximum(),
                outboundListener,
                (bar, min, max) -> viewModel.applyDurationPerRouteFilter());
        int outboundMax = flightDurations.getOutboundSelected();
        outboundMax = (outboundMax == 0) ? flightDurations.getOutboundMaximum() : outboundMax;
        binding.filterDurationsTripsOutboundSeekbar.setSelectedMinMaxValues(0, outboundMax);
        outboundListener.onRangeSeekBarValuesChanged(binding.filterDurationsTripsOutboundSeekbar, 0, outboundMax);
    }
}
