/*
 * Builds the airline filter list. Each time a new airline list arrives, the old rows are cleared
 * and one row is built per airline. From the same pass it works out which alliance header rows to
 * show and whether each alliance checkbox starts checked. Alliance ids 1 to 4 map to the Star
 * Alliance, Oneworld, SkyTeam and undefined headers. Every row and header click goes to the
 * FilterViewModel inherited from Renderer, together with the list that was just rendered. Colours
 * and the inflater come in through the constructor, and the price formatter is created once.
 */
package de.zalmebex.android.flight.mvvm.views;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.databinding.FilterListAlliancesAirlinesBinding;
import de.zalmebex.android.flight.models.Airline;
import de.zalmebex.android.flight.models.Alliance;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterViewModel;
import de.zalmebex.android.flight.utils.FlightUtils;
import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.reise.models.Site;

import java.text.NumberFormat;
import java.util.List;

public class FilterAirlinesRenderer extends Renderer<List<Airline>, FilterViewModel> {
    private final LayoutInflater layoutInflater;
    private final Resources resources;
    private final FilterListAlliancesAirlinesBinding binding;
    private final int colorEnabledPrimary;
    private final int colorEnabledSecondary;
    private final ColorStateList colorStateListEnabled;
    private final int colorDisabled;
    private final ColorStateList colorStateListDisabled;
    /**
     * Formats each airline's minimum price and is shared by all rows of every rebuild.
     */
    private final NumberFormat formatter;

    public FilterAirlinesRenderer(final FilterListAlliancesAirlinesBinding binding,
                                  final int colorEnabledPrimary,
                                  final int colorEnabledSecondary,
                                  final ColorStateList colorStateListEnabled,
                                  final int colorDisabled,
                                  final ColorStateList colorStateListDisabled,
                                  final LayoutInflater layoutInflater,
                                  final Resources resources) {
        this.binding = binding;
        this.layoutInflater = layoutInflater;
        this.resources = resources;
        this.colorEnabledPrimary = colorEnabledPrimary;
        this.colorEnabledSecondary = colorEnabledSecondary;
        this.colorStateListEnabled = colorStateListEnabled;
        this.colorDisabled = colorDisabled;
        this.colorStateListDisabled = colorStateListDisabled;

        // The default locale is read once here, so every later onChanged formats prices in that
        // site's currency.
        this.formatter = Util.getCurrencyFormatter(Site.fromDefaultLocale().getCurrency());
    }

    /**
     * A null list returns early and keeps the rows from the previous call. Otherwise all rows are
     * removed first, so repeated calls rebuild the list rather than appending to it.
     */
    @Override
    public void onChanged(List<Airline> airlines) {
        if (airlines == null) {
            return;
        }
        binding.filterListSelectionItems.removeAllViews();
        // The "contains" flags start false and become true when any airline has that alliance. The
        // "selected" flags start true and become false as soon as one airline of that alliance is
        // deselected. For example, with airline A (id 1, selected) and airline B (id 1, not
        // selected), the Star Alliance row is shown and left unchecked.
        boolean containsStaralliance = false, containsOneworld = false, containsSkyteam = false, containsUndefined = false;
        boolean selectedStaralliance = true, selectedOneworld = true, selectedSkyteam = true, selectedUndefined = true;

        for (final Airline airline : airlines) {
            final Alliance alliance = airline.getAlliance();
            // The id is cast to int. An id outside 1 to 4 sets no flag, so that airline gets a row
            // but no alliance header.
            switch ((int) alliance.getId()) {
                case 1:
                    containsStaralliance = true;
                    break;
                case 2:
                    containsOneworld = true;
                    break;
                case 3:
                    containsSkyteam = true;
                    break;
                case 4:
                    containsUndefined = true;
            }
            if (!airline.isSelected()) {
                // This writes the deselection into the shared Alliance model object itself.
                // Nothing in this method ever sets it back to true.
                alliance.setSelected(false);
                switch ((int) alliance.getId()) {
                    case 1:
                        selectedStaralliance = false;
                        break;
                    case 2:
                        selectedOneworld = false;
                        break;
                    case 3:
                        selectedSkyteam = false;
                        break;
                    case 4:
                        selectedUndefined = false;
                }
            }
            // Rows are added in list order. The colour fields are passed as arguments and reach
            // addSelectionItem unchanged.
            addSelectionItem(airlines, airline, colorEnabledPrimary, colorEnabledSecondary, colorStateListEnabled, colorDisabled, colorStateListDisabled, layoutInflater, resources);
        }
        // show or hide rows
        binding.filterStaralliance.setVisibility(containsStaralliance ? View.VISIBLE : View.GONE);
        binding.filterOneworld.setVisibility(containsOneworld ? View.VISIBLE : View.GONE);
        binding.filterSkyteam.setVisibility(containsSkyteam ? View.VISIBLE : View.GONE);
        binding.filterAlliancesUndefined.setVisibility(containsUndefined ? View.VISIBLE : View.GONE);

        // The checked state is set before the listener is attached. The next click then toggles
        // from the state derived above.
        binding.filterStarallianceCheckbox.setChecked(selectedStaralliance);
        // The checkbox is toggled first, so the view model receives this alliance's new state
        // together with the current state of the other three checkboxes. Each onChanged replaces
        // these listeners, so a click always acts on the most recent list.
        binding.filterStaralliance.setOnClickListener(v -> {
            binding.filterStarallianceCheckbox.toggle();
            viewModel.selectStarAlliance(airlines, binding.filterStarallianceCheckbox.isChecked(), binding.filterOneworldCheckbox.isChecked(), binding.filterSkyteamCheckbox.isChecked(), binding.filterAlliancesUndefinedCheckbox.isChecked());
        });

        binding.filterOneworldCheckbox.setChecked(selectedOneworld);
        binding.filterOneworld.setOnClickListener(v -> {
            binding.filterOneworldCheckbox.toggle();
            viewModel.selectOneworld(airlines, binding.filterStarallianceCheckbox.isChecked(), binding.filterOneworldCheckbox.isChecked(), binding.filterSkyteamCheckbox.isChecked(), binding.filterAlliancesUndefinedCheckbox.isChecked());
        });

        binding.filterSkyteamCheckbox.setChecked(selectedSkyteam);
        binding.filterSkyteam.setOnClickListener(v -> {
            binding.filterSkyteamCheckbox.toggle();
            viewModel.selectSkyteam(airlines, binding.filterStarallianceCheckbox.isChecked(), binding.filterOneworldCheckbox.isChecked(), binding.filterSkyteamCheckbox.isChecked(), binding.filterAlliancesUndefinedCheckbox.isChecked());
        });

        binding.filterAlliancesUndefinedCheckbox.setChecked(selectedUndefined);
        binding.filterAlliancesUndefined.setOnClickListener(v -> {
            binding.filterAlliancesUndefinedCheckbox.toggle();
            viewModel.selectUndefinedAlliances(airlines, binding.filterStarallianceCheckbox.isChecked(), binding.filterOneworldCheckbox.isChecked(), binding.filterSkyteamCheckbox.isChecked(), binding.filterAlliancesUndefinedCheckbox.isChecked());
        });

        // click action for buttons all/none (affects all airlines)
        binding.filterListAll.setOnClickListener(v -> viewModel.selectAllAirlines(airlines));
        binding.filterListNone.setOnClickListener(v -> viewModel.selectNoAirlines(airlines));
    }

    /**
     * Inflates one row without attaching it, then adds it to the end of the container. Only
     * enabled airlines get a click listener; disabled rows only change colour and tint.
     */
    private void addSelectionItem(final List<Airline> airlines, final Airline airline, final int colorEnabledPrimary, final int colorEnabledSecondary, final ColorStateList colorStateListEnabled, final int colorDisabled, final ColorStateList colorStateListDisabled, final LayoutInflater layoutInflater, final Resources resources) {
        final View view = layoutInflater.inflate(R.layout.filter_airline, binding.filterListSelectionItems, false);
        view.setTag(airline.getCode());
        final CheckBox checkbox = view.findViewById(R.id.filter_list_checkbox);
        checkbox.setChecked(airline.isSelected());
        final TextView name = view.findViewById(R.id.filter_list_line_1);
        name.setText(airline.getName());
        final TextView minPrice = view.findViewById(R.id.filter_list_line_2);
        // The price is rounded up before formatting, so 99.20 is shown as 100 in the configured
        // currency.
        minPrice.setText(resources.getString(R.string.text_from_price, formatter.format(Math.ceil(airline.getMinPrice()))));

        final ImageView logo = view.findViewById(R.id.filter_airline_logo);
        // The logo URL is built from a string resource using size 64 and the airline code. It is
        // loaded through the application context, not the row's context.
        FlightUtils.drawIcon(FlightApplication.get().getApplicationContext(), logo, resources.getString(R.string.airline_logo_url, 64, airline.getCode()));
        if (airline.isEnabled()) {
            // The row's own checkbox is passed along with the full list and the clicked airline.
            view.setOnClickListener(v -> viewModel.onAirlineClick(airlines, airline, checkbox));
            name.setTextColor(colorEnabledPrimary);
            minPrice.setTextColor(colorEnabledSecondary);
            CompoundButtonCompat.setButtonTintList(checkbox, colorStateListEnabled);
        } else {
            name.setTextColor(colorDisabled);
            minPrice.setTextColor(colorDisabled);
            CompoundButtonCompat.setButtonTintList(checkbox, colorStateListDisabled);
        }
        binding.filterListSelectionItems.addView(view);
    }

}
