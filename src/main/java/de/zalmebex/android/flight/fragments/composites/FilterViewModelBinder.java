/*
 * Binds one shared filter view model to up to four renderers, one for each included sub-layout of
 * the filter fragment: outbound airports, return airports, airlines and shops. Each renderer is
 * registered under its own LiveDataIndex, so a single initialized view model feeds them all. For
 * one-way flights the return-airports section is hidden and left unbound. Both airport renderers
 * share one set of colour and template resources, while the airline and shop renderers take their
 * own default and active strings.
 */
package de.zalmebex.android.flight.fragments.composites;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.databinding.FilterAirlinesBinding;
import de.zalmebex.android.flight.databinding.FilterAirportsOutboundBinding;
import de.zalmebex.android.flight.databinding.FilterAirportsReturnBinding;
import de.zalmebex.android.flight.databinding.FilterShopsBinding;
import de.zalmebex.android.flight.databinding.FragmentFilterBinding;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex;
import de.zalmebex.android.flight.mvvm.views.FilterAirlinesPreviewRenderer;
import de.zalmebex.android.flight.mvvm.views.FilterOutboundAirportsRenderer;
import de.zalmebex.android.flight.mvvm.views.FilterReturnAirportsRenderer;
import de.zalmebex.android.flight.mvvm.views.FilterShopsPreviewRenderer;

public class FilterViewModelBinder implements ViewModelBinder {

    private final FragmentFilterBinding binding;
    /**
     * Fixed at construction; in bind it decides whether the return-airports section is shown and
     * rendered.
     */
    private final boolean isOnewayFlight;

    public FilterViewModelBinder(FragmentFilterBinding binding, boolean isOnewayFlight) {
        this.binding = binding;
        this.isOnewayFlight = isOnewayFlight;
    }

    @Override
    public void bind(ViewModelProvider viewModelProvider, long searchId, FragmentActivity activity, LifecycleOwner owner) {

        // Resolved once and reused by both airport renderers; the airline and shop renderers reuse
        // only the two colours.
        final int defaultTextColor = ContextCompat.getColor(activity, R.color.textColorPrimary);
        final String defaultTextTemplate = activity.getString(R.string.search_filter_duration_template_from);
        final int filterTextColor = ContextCompat.getColor(activity, R.color.filter_bar_text_active);
        final String filterTextTemplate = activity.getString(R.string.search_filter_duration_template_to);

        // Each included layout's binding is read from the fragment binding, so every renderer
        // draws only into its own section.
        FilterAirportsOutboundBinding outboundBinding = binding.includedFilterAirportsOutbound;
        FilterAirportsReturnBinding returnBinding = binding.includedFilterAirportsReturn;
        FilterAirlinesBinding airlinesBinding = binding.includedFilterAirlines;
        FilterShopsBinding shopsBinding = binding.includedFilterShops;

        // Initialized once; every bindRenderer call below goes to this same instance.
        FilterViewModel filterViewModel = viewModelProvider.get(FilterViewModel.class)
                .initialize(searchId);

        filterViewModel.bindRenderer(
                new FilterOutboundAirportsRenderer(
                        activity, outboundBinding,
                        defaultTextColor, defaultTextTemplate,
                        filterTextColor, filterTextTemplate
                ),
                LiveDataIndex.FILTER_OUTBOUND_AIRPORTS,
                owner
        );

        // For a one-way search the return section is hidden and no renderer is registered under
        // FILTER_RETURN_AIRPORTS, so nothing is bound for that index.
        if (isOnewayFlight) {
            returnBinding.filterAirportsReturn.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches, so the section's state follows isOnewayFlight
            // rather than whatever the layout last held.
            returnBinding.filterAirportsReturn.setVisibility(View.VISIBLE);

            filterViewModel.bindRenderer(
                    new FilterReturnAirportsRenderer(
                            activity, returnBinding,
                            defaultTextColor, defaultTextTemplate,
                            filterTextColor, filterTextTemplate
                    ),
                    LiveDataIndex.FILTER_RETURN_AIRPORTS,
                    owner
            );
        }

        // The airline and shop renderers take both colours first and then both strings, unlike the
        // airport renderers, which alternate colour and template.
        filterViewModel.bindRenderer(
                new FilterAirlinesPreviewRenderer(
                        activity, airlinesBinding,
                        defaultTextColor, filterTextColor,
                        activity.getString(R.string.search_filter_button_default_airlines),
                        activity.getString(R.string.search_filter_button_active_airlines_template)
                ),
                LiveDataIndex.FILTER_AIRLINES,
                owner
        );

        filterViewModel.bindRenderer(
                new FilterShopsPreviewRenderer(
                        activity, shopsBinding,
                        defaultTextColor, filterTextColor,
                        activity.getString(R.string.search_filter_button_default_shops),
                        activity.getString(R.string.search_filter_button_active_shops_template)
                ),
                LiveDataIndex.FILTER_SHOPS,
                owner
        );

    }

}
