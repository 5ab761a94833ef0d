/*
 * Applies its base class's enabled/disabled preview logic to the return airport list, shown in
 * filterAirportsReturnPreview. A click on the row asks the inherited viewModel to open the return
 * airports filter for the activity.
 */
package de.zalmebex.android.flight.mvvm.views;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.databinding.FilterAirportsReturnBinding;
import de.zalmebex.android.flight.models.Airport;

public class FilterReturnAirportsRenderer extends FilterPreviewRendererTypeEnabledDisabled<Airport> {

    public FilterReturnAirportsRenderer(FragmentActivity activity, FilterAirportsReturnBinding binding, int colorFilterEnabled, String textFilterEnabled, int colorFilterDisabled, String textFilterDisabled) {
        super(binding.filterAirportsReturnPreview, colorFilterEnabled, textFilterEnabled, colorFilterDisabled, textFilterDisabled);
        binding.filterAirportsReturn.setOnClickListener(v -> viewModel.openFilterAirportsReturn(activity));
    }
}
