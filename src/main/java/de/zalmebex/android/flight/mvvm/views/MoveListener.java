/*
 * Base for the outbound and return seekbar listeners. On every change, it reads the selected
 * maximum of both route seekbars and moves the total label and the total seekbar to the larger of
 * the two. It then passes the moved bar's maximum to the subclass. For example, outbound 300 and
 * return 420 set the total to 420. Equal values take the outbound branch, which gives the same
 * number.
 */
package de.zalmebex.android.flight.mvvm.views;

import android.content.Context;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.databinding.FilterListDurationsBinding;
import de.zalmebex.android.flight.utils.FlightUtils;
import de.zalmebex.android.flight.views.thirdparty.RangeSeekBar;

abstract class MoveListener implements RangeSeekBar.OnRangeSeekBarChangeListener<Integer> {
    protected final FilterListDurationsBinding binding;

    MoveListener(final FilterListDurationsBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<?> seekBar, Integer minValue, Integer maxValue) {
        final Context context = seekBar.getContext();
        final int selectedOutboundMaxDuration = binding.filterDurationsTripsOutboundSeekbar.getSelectedMax();
        final int selectedReturnMaxDuration = binding.filterDurationsTripsReturnSeekbar.getSelectedMax();
        // the total duration label and seekbar follow the higher of both route durations
        if (selectedOutboundMaxDuration < selectedReturnMaxDuration) {
            // total duration corresponds with return duration
            binding.filterDurationsTotalLabel.setText(context.getString(R.string.filter_selected_value, FlightUtils.durationFormat(selectedReturnMaxDuration)));
            // Keeps the total seekbar's range minimum and moves only the selected maximum.
            binding.filterDurationsTotalSeekbar.setSelectedMinMaxValues(binding.filterDurationsTotalSeekbar.getMin(), selectedReturnMaxDuration);
        } else {
            // total duration corresponds with outbound duration resp. is the same anyway
            binding.filterDurationsTotalLabel.setText(context.getString(R.string.filter_selected_value, FlightUtils.durationFormat(selectedOutboundMaxDuration)));
            binding.filterDurationsTotalSeekbar.setSelectedMinMaxValues(binding.filterDurationsTotalSeekbar.getMin(), selectedOutboundMaxDuration);
        }
        update(context, maxValue.intValue());
    }

    /**
     * Receives the selected maximum of the seekbar that moved. Each subclass updates its own label
     * and view model value here.
     */
    protected abstract void update(Context context, int maxValue);
}
