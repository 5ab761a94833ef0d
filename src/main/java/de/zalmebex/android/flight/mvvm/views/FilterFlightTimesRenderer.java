/*
 * Sets up four time-range seek bars from one FilterFlightTime: departure and arrival for the
 * outbound leg and for the return leg. For each bar, resetSeekbars passes the model's min and max
 * as bounds, plus two callbacks. The first rewrites the bar's label and stores the range in the
 * inherited viewModel; the second runs applyFlightTimesFilter. The stored from/to values are then
 * sent through the bar's move listener and selected on the bar, so label, view model and thumbs
 * match. The site from the default locale decides how timeFormat writes each time.
 */
package de.zalmebex.android.flight.mvvm.views;

import de.zalmebex.android.flight.R;

import android.content.Context;
import android.view.View;

import de.zalmebex.android.flight.databinding.FilterListFlightTimesBinding;
import de.zalmebex.android.flight.mvvm.models.FilterFlightTime;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterFlightTimesViewModel;
import de.zalmebex.android.flight.utils.FlightUtils;
import de.zalmebex.android.reise.models.Site;

public class FilterFlightTimesRenderer extends Renderer<FilterFlightTime, FilterFlightTimesViewModel> {

    private final FilterListFlightTimesBinding binding;
    private final Site site;

    /**
     * Site is resolved once here, so a locale change after construction does not reach this
     * instance's labels.
     */
    public FilterFlightTimesRenderer(FilterListFlightTimesBinding binding) {

        this.binding = binding;
        this.site = Site.fromDefaultLocale();
    }

    @Override
    public void onChanged(FilterFlightTime time) {

        resetSeekbars(time);
    }

    private void resetSeekbars(FilterFlightTime time){

        // With a null model nothing is rebuilt and every bar keeps its previous state.
        if(time == null)
        {
            return;
        }

        // Moving the thumbs only updates the label and the view model's outbound departure range;
        // filtering happens in the second callback.
        FlightUtils.seekBar(binding.filterOutboundSeekbarDeparture, time.getOutboundDepartureMin(), time.getOutboundDepartureMax(), (seekBar, minValue, maxValue) -> {
            binding.filterOutboundLabelDeparture.setText(timeFormat(seekBar.getContext(), minValue, maxValue));
            viewModel.setOutboundDeparture(minValue, maxValue);
        }, (seekBar, minValue, maxValue) -> {
            viewModel.applyFlightTimesFilter();
        });
        // Replaying the stored range through the move listener fills the label and the view model
        // before any drag. setSelectedMinMaxValues then puts the thumbs at the same positions.
        binding.filterOutboundSeekbarDeparture.getActionMoveListener().onRangeSeekBarValuesChanged(binding.filterOutboundSeekbarDeparture, time.getOutboundDepartureFrom(), time.getOutboundDepartureTo());
        binding.filterOutboundSeekbarDeparture.setSelectedMinMaxValues(time.getOutboundDepartureFrom(), time.getOutboundDepartureTo());

        FlightUtils.seekBar(binding.filterOutboundSeekbarArrival, time.getOutboundArrivalMin(), time.getOutboundArrivalMax(), (seekBar, minValue, maxValue) -> {
            binding.filterOutboundLabelArrival.setText(timeFormat(seekBar.getContext(), minValue, maxValue));
            viewModel.setOutboundArrival(minValue, maxValue);
        }, (seekBar, minValue, maxValue) -> {
            viewModel.applyFlightTimesFilter();
        });
        binding.filterOutboundSeekbarArrival.getActionMoveListener().onRangeSeekBarValuesChanged(binding.filterOutboundSeekbarArrival, time.getOutboundArrivalFrom(), time.getOutboundArrivalTo());
        binding.filterOutboundSeekbarArrival.setSelectedMinMaxValues(time.getOutboundArrivalFrom(), time.getOutboundArrivalTo());

        // Set visible explicitly because FilterFlightTimesOnewayRenderer, built on the same
        // binding class, sets these bars to GONE.
        binding.filterReturnSeekbarDeparture.setVisibility(View.VISIBLE);
        binding.filterReturnSeekbarArrival.setVisibility(View.VISIBLE);

        // The return bars follow the same pattern, using the return min, max, from and to values
        // and the view model's return setters.
        FlightUtils.seekBar(binding.filterReturnSeekbarDeparture, time.getReturnDepartureMin(), time.getReturnDepartureMax(), (seekBar, minValue, maxValue) -> {
            binding.filterReturnLabelDeparture.setText(timeFormat(seekBar.getContext(), minValue, maxValue));
            viewModel.setReturnDeparture(minValue, maxValue);
        }, (seekBar, minValue, maxValue) -> {
            viewModel.applyFlightTimesFilter();
        });
        binding.filterReturnSeekbarDeparture.getActionMoveListener().onRangeSeekBarValuesChanged(binding.filterReturnSeekbarDeparture, time.getReturnDepartureFrom(), time.getReturnDepartureTo());
        binding.filterReturnSeekbarDeparture.setSelectedMinMaxValues(time.getReturnDepartureFrom(), time.getReturnDepartureTo());

        FlightUtils.seekBar(binding.filterReturnSeekbarArrival, time.getReturnArrivalMin(), time.getReturnArrivalMax(), (seekBar, minValue, maxValue) -> {
            binding.filterReturnLabelArrival.setText(timeFormat(seekBar.getContext(), minValue, maxValue));
            viewModel.setReturnArrival(minValue, maxValue);
        }, (seekBar, minValue, maxValue) -> {
            viewModel.applyFlightTimesFilter();
        });
        binding.filterReturnSeekbarArrival.getActionMoveListener().onRangeSeekBarValuesChanged(binding.filterReturnSeekbarArrival, time.getReturnArrivalFrom(), time.getReturnArrivalTo());
        binding.filterReturnSeekbarArrival.setSelectedMinMaxValues(time.getReturnArrivalFrom(), time.getReturnArrivalTo());
    }

    /**
     * Both ends go through FlightUtils.timeFormat with the cached site and are inserted into the
     * filter_time_range string.
     */
    private String timeFormat(Context context, Integer rangeStart, Integer rangeEnd){

        return context.getString(R.string.filter_time_range, FlightUtils.timeFormat(rangeStart, site), FlightUtils.timeFormat(rangeEnd, site));
    }
}
