/*
 * Shows the outbound departure and arrival time-range seek bars and hides the two return bars. On
 * each new FilterFlightTime, resetSeekbars gives every outbound bar its bounds and two callbacks.
 * The first callback rewrites the bar's label and stores the range in the inherited viewModel. The
 * second runs applyFlightTimesFilter. The stored from/to range is then sent through the move
 * listener and selected on the bar, so the label, the view model and the thumbs agree before any
 * drag.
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

public class FilterFlightTimesOnewayRenderer extends Renderer<FilterFlightTime, FilterFlightTimesViewModel> {

    private final FilterListFlightTimesBinding binding;
    private final Site site;

    /**
     * Site is resolved once from the default locale, and timeFormat uses it for every label this
     * instance writes.
     */
    public FilterFlightTimesOnewayRenderer(FilterListFlightTimesBinding binding) {

        this.binding = binding;
        this.site = Site.fromDefaultLocale();
    }

    @Override
    public void onChanged(FilterFlightTime time) {

        resetSeekbars(time);
    }

    private void resetSeekbars(FilterFlightTime time){

        // A null model leaves the bars and labels exactly as the previous call set them.
        if(time == null)
        {
            return;
        }

        // Bounds come from the model's min and max. Each move only updates the label and the
        // outbound departure range in the view model; the filter is applied from the second
        // callback.
        FlightUtils.seekBar(binding.filterOutboundSeekbarDeparture, time.getOutboundDepartureMin(), time.getOutboundDepartureMax(), (seekBar, minValue, maxValue) -> {
            binding.filterOutboundLabelDeparture.setText(timeFormat(seekBar.getContext(), minValue, maxValue));
            viewModel.setOutboundDeparture(minValue, maxValue);
        }, (seekBar, minValue, maxValue) -> {
            viewModel.applyFlightTimesFilter();
        });
        // Replays the saved selection through the move listener set just above, so the label is
        // filled and the view model holds the stored range even if the user never touches the bar.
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

        // Hidden instead of configured, so this renderer neither shows a return range nor sends
        // one to the view model.
        binding.filterReturnSeekbarDeparture.setVisibility(View.GONE);
        binding.filterReturnSeekbarArrival.setVisibility(View.GONE);
    }

    /**
     * Formats both range ends with FlightUtils.timeFormat for the cached site and inserts them as
     * the two arguments of the filter_time_range string.
     */
    private String timeFormat(Context context, Integer rangeStart, Integer rangeEnd){

        return context.getString(R.string.filter_time_range, FlightUtils.timeFormat(rangeStart, site), FlightUtils.timeFormat(rangeEnd, site));
    }
}
