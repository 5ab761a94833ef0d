/*
 * Writes the outbound seekbar's selected maximum into the outbound label and forwards it to the
 * view model. MoveListener has already updated the total duration before this runs.
 */
package de.zalmebex.android.flight.mvvm.views;

import android.content.Context;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.databinding.FilterListDurationsBinding;
import de.zalmebex.android.flight.utils.FlightUtils;

class OutboundSeekbarMoveListener extends MoveListener {
    /**
     * Held so the view model is read through the renderer at each call rather than stored in this
     * listener.
     */
    final FilterDurationsRenderer renderer;

    OutboundSeekbarMoveListener(final FilterDurationsRenderer renderer, final FilterListDurationsBinding binding) {
        super(binding);
        this.renderer = renderer;
    }

    @Override
    protected void update(Context context, int maxValue) {
        binding.filterDurationsTripsOutboundLabel.setText(context.getString(R.string.filter_selected_value, FlightUtils.durationFormat(maxValue)));
        renderer.viewModel.updateOutboundDuration(maxValue);
    }
}
