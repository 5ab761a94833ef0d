/*
 * Applies its base class's enabled/disabled preview logic to the outbound airport list, shown in
 * filterAirportsOutboundPreview. A click on the row asks the inherited viewModel to open the
 * outbound airports filter for the given activity.
 */
package de.zalmebex.android.flight.mvvm.views;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.databinding.FilterAirportsOutboundBinding;
import de.zalmebex.android.flight.models.Airport;

public class FilterOutboundAirportsRenderer extends FilterPreviewRendererTypeEnabledDisabled<Airport> {

    public FilterOutboundAirportsRenderer(FragmentActivity activity, FilterAirportsOutboundBinding binding, int colorFilterEnabled, String textFilterEnabled, int colorFilterDisabled, String textFilterDisabled) {
        super(binding.filterAirportsOutboundPreview, colorFilterEnabled, textFilterEnabled, colorFilterDisabled, textFilterDisabled);
        binding.filterAirportsOutbound.setOnClickListener(v -> viewModel.openFilterAirportsOutbound(activity));
    }
}
