/*
 * Reuses its base class's all/none list summary for shops, writing into filterShopsPreview. A
 * click on the shops row asks the inherited viewModel to open the shops filter for the given
 * activity.
 */
package de.zalmebex.android.flight.mvvm.views;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.databinding.FilterShopsBinding;
import de.zalmebex.android.flight.models.Shop;

public class FilterShopsPreviewRenderer extends FilterPreviewRendererTypeAllNoneList<Shop> {

    public FilterShopsPreviewRenderer(FragmentActivity activity, FilterShopsBinding binding, int colorFilterEnabled, int colorFilterDisabled, String textFilterAll, String textFilterNone) {

        super(activity, binding.filterShopsPreview, colorFilterEnabled, colorFilterDisabled, textFilterAll, textFilterNone);
        binding.filterShops.setOnClickListener(v -> viewModel.openFilterShops(activity));
    }
}
