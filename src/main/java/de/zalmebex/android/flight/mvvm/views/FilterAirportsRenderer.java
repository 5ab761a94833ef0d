/*
 * Builds the airport filter list for one route direction. Each time a new list arrives, it is
 * rendered as header rows followed by airport rows. A header is inserted whenever an airport's
 * type differs from the previous airport's, so the grouping only holds if the list is already
 * ordered by type. Each airport row shows the IATA code, the name, and the city with its country.
 * Enabled rows forward clicks to the view model together with the direction flag.
 */
package de.zalmebex.android.flight.mvvm.views;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.databinding.FilterListBinding;
import de.zalmebex.android.flight.models.Airport;
import de.zalmebex.android.flight.models.AirportType;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterViewModel;

import java.util.List;

/**
 * This class is responsible for rendering the airports of the current route (outbound/return)
 */
public class FilterAirportsRenderer extends Renderer<List<Airport>, FilterViewModel> {
    private final FilterListBinding binding;
    /**
     * Sent with every view model call, so the view model knows whether these are outbound or
     * return airports.
     */
    private final boolean isOutbound;
    private final LayoutInflater layoutInflater;
    private final Resources resources;
    private String titleDepart;
    private String titleArrive;
    private String titleStopover;
    private final int colorEnabledPrimary;
    private final int colorEnabledSecondary;
    private final ColorStateList colorStateListEnabled;
    private final int colorDisabled;
    private final ColorStateList colorStateListDisabled;

    public FilterAirportsRenderer(final FilterListBinding binding,
                                  final boolean isOutbound,
                                  final String titleDepart,
                                  final String titleArrive,
                                  final String titleStopover,
                                  final int colorEnabledPrimary,
                                  final int colorEnabledSecondary,
                                  final ColorStateList colorStateListEnabled,
                                  final int colorDisabled,
                                  final ColorStateList colorStateListDisabled,
                                  final LayoutInflater layoutInflater,
                                  final Resources resources) {
        this.binding = binding;
        this.isOutbound = isOutbound;
        this.layoutInflater = layoutInflater;
        this.resources = resources;
        this.titleDepart = titleDepart;
        this.titleArrive = titleArrive;
        this.titleStopover = titleStopover;
        this.colorEnabledPrimary = colorEnabledPrimary;
        this.colorEnabledSecondary = colorEnabledSecondary;
        this.colorStateListEnabled = colorStateListEnabled;
        this.colorDisabled = colorDisabled;
        this.colorStateListDisabled = colorStateListDisabled;
    }

    @Override
    public void onChanged(List<Airport> airports) {
        if (airports == null) {
            return;
        }

        binding.filterListSelectionItems.removeAllViews();
        // Starts as null, so the first airport always opens a group. For example, DEPART, DEPART,
        // STOPOVER, ARRIVE yields three headers, while DEPART, ARRIVE, DEPART yields three headers
        // with DEPART appearing twice.
        AirportType type = null;
        for (final Airport airport : airports) {
            // show airports grouped by DEPART, ARRIVE, STOPOVER
            final AirportType airportType = airport.getType();
            if (type != airportType) {
                final TextView title = (TextView) layoutInflater.inflate(R.layout.filter_airport_title, binding.filterListSelectionItems, false);
                // The title text comes from the matching constructor string. A type outside these
                // three cases leaves the title text unset.
                switch (airport.getType()) {
                    case DEPART:
                        title.setText(titleDepart);
                        break;
                    case ARRIVE:
                        title.setText(titleArrive);
                        break;
                    case STOPOVER:
                        title.setText(titleStopover);
                        break;
                }
                binding.filterListSelectionItems.addView(title);
                type = airportType;
            }
            // add airport items
            final View view = layoutInflater.inflate(R.layout.filter_airport, binding.filterListSelectionItems, false);
            final CheckBox checkbox = view.findViewById(R.id.filter_list_checkbox);
            checkbox.setChecked(airport.isSelected());
            final TextView iata = view.findViewById(R.id.filter_airport_iata);
            iata.setText(airport.getIata());
            final TextView name = view.findViewById(R.id.filter_airport_name);
            name.setText(airport.getName());
            final TextView city = view.findViewById(R.id.filter_airport_city);
            // Builds the city line from a string resource that takes the city name and the country
            // name.
            city.setText(resources.getString(R.string.search_list_item_airport_location, airport.getCity().getName(), airport.getCountryName()));
            // Disabled airports get no click listener, so tapping them has no effect; they only
            // change colour and checkbox tint.
            if (airport.isEnabled()) {
                view.setOnClickListener(v -> {
                    viewModel.onAirportClick(isOutbound, airports, airport, checkbox);
                });
                iata.setTextColor(colorEnabledPrimary);
                name.setTextColor(colorEnabledPrimary);
                city.setTextColor(colorEnabledSecondary);
                CompoundButtonCompat.setButtonTintList(checkbox, colorStateListEnabled);
            } else {
                iata.setTextColor(colorDisabled);
                name.setTextColor(colorDisabled);
                city.setTextColor(colorDisabled);
                CompoundButtonCompat.setButtonTintList(checkbox, colorStateListDisabled);
            }
            binding.filterListSelectionItems.addView(view);

            // click action for buttons all/none (affects all airports of current route)
            binding.filterListAll.setOnClickListener(v -> viewModel.selectAllAirports(isOutbound, airports));

            binding.filterListNone.setOnClickListener(v -> viewModel.selectNoAirports(isOutbound, airports));
        }
    }
}
