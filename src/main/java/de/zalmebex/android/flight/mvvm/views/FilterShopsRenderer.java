/*
 * Rebuilds the shop filter list each time the observed shop list changes. Each shop becomes an
 * inflated row showing a checkbox, name, rounded-up minimum price and logo, and rows for enabled
 * shops forward clicks to the view model. The "all" and "none" controls are rebound on every
 * change so their listeners capture the latest list. Colors, inflater and resources are fixed at
 * construction, and the currency formatter is built once from the default-locale site's currency.
 * The listeners read viewModel when clicked, so setViewModel must have run before the user taps a
 * row or control.
 */
package de.zalmebex.android.flight.mvvm.views;

import de.zalmebex.android.flight.R;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.databinding.FilterListBinding;
import de.zalmebex.android.flight.models.Shop;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterViewModel;
import de.zalmebex.android.flight.utils.FlightUtils;
import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.reise.models.Site;

import java.text.NumberFormat;
import java.util.List;

public class FilterShopsRenderer extends Renderer<List<Shop>, FilterViewModel> {

    private final FilterListBinding binding;
    /**
     * The primary color is for an enabled row's name and the secondary for its price; the disabled
     * color is used for both texts, and the two state lists tint the checkbox.
     */
    private final int colorEnabledPrimary;
    private final int colorEnabledSecondary;
    private final ColorStateList colorStateListEnabled;
    private final int colorDisabled;
    private final ColorStateList colorStateListDisabled;
    private final LayoutInflater layoutInflater;
    private final Resources resources;
    private final NumberFormat formatter;

    public FilterShopsRenderer(FilterListBinding binding, int colorEnabledPrimary, int colorEnabledSecondary, ColorStateList colorStateListEnabled, int colorDisabled, ColorStateList colorStateListDisabled, LayoutInflater layoutInflater, Resources resources) {
        this.binding = binding;
        this.layoutInflater = layoutInflater;
        this.resources = resources;
        this.colorEnabledPrimary = colorEnabledPrimary;
        this.colorEnabledSecondary = colorEnabledSecondary;
        this.colorStateListEnabled = colorStateListEnabled;
        this.colorDisabled = colorDisabled;
        this.colorStateListDisabled = colorStateListDisabled;
        this.formatter = Util.getCurrencyFormatter(Site.fromDefaultLocale().getCurrency());
    }

    @Override
    public void onChanged(final List<Shop> shops) {
        // A null emission is ignored, so the rows already shown stay in place.
        if (shops == null) {
            return;
        }

        // Old rows are removed before re-adding, otherwise each emission would append a second
        // copy of the list; an empty list leaves the container empty.
        binding.filterListSelectionItems.removeAllViews();

        for (final Shop shop : shops) {
            // The whole list is passed along with each shop so that a row click can hand the view
            // model both the full list and the clicked shop.
            addSelectionItem(
                    shops,
                    shop,
                    colorEnabledPrimary,
                    colorEnabledSecondary,
                    colorStateListEnabled,
                    colorDisabled,
                    colorStateListDisabled,
                    layoutInflater,
                    resources
            );
        }

        binding.filterListAll.setOnClickListener(v -> viewModel.selectAllShops(shops));
        binding.filterListNone.setOnClickListener(v -> viewModel.selectNoShops(shops));
    }

    /**
     * Inflates one row for the shop, fills and styles it according to isEnabled, and appends it to
     * the container; the parameters carry the same values as the fields of the same names.
     */
    private void addSelectionItem(
            final List<Shop> shopList,
            final Shop shop,
            final int colorEnabledPrimary,
            final int colorEnabledSecondary,
            final ColorStateList colorStateListEnabled,
            final int colorDisabled,
            final ColorStateList colorStateListDisabled,
            final LayoutInflater layoutInflater,
            final Resources resources
    ) {
        // attachToRoot is false, so the row gets the container's layout params but is attached
        // only by the addView call at the end.
        final View shopView = layoutInflater.inflate(R.layout.shop_view, binding.filterListSelectionItems, false);
        final CheckBox checkbox = shopView.findViewById(R.id.filter_shops_renderer_checkbox);
        checkbox.setChecked(shop.isSelected());

        final TextView name = shopView.findViewById(R.id.filter_shops_renderer_name);
        name.setText(shop.getName());

        final TextView price = shopView.findViewById(R.id.filter_shops_renderer_price);
        // Math.ceil rounds the minimum price up before formatting, so a price of 49.1 reaches the
        // formatter as 50.0.
        price.setText(resources.getString(R.string.filter_price_from, formatter.format(Math.ceil(shop.getMinPrice()))));

        final ImageView searchLogo = shopView.findViewById(R.id.search_logo);
        FlightUtils.drawIcon(FlightApplication.get().getApplicationContext(), searchLogo, shop.getLogo());

        // Disabled rows get no click listener and so cannot be toggled, but their checkbox still
        // shows isSelected; only colors and tint mark them as disabled.
        if (shop.isEnabled()) {
            // The row's checkbox is passed so that the view model can act on this row's checkbox
            // directly.
            shopView.setOnClickListener(v -> viewModel.onShopClick(shopList, shop, checkbox));
            name.setTextColor(colorEnabledPrimary);
            price.setTextColor(colorEnabledSecondary);
            CompoundButtonCompat.setButtonTintList(checkbox, colorStateListEnabled);
        } else {
            name.setTextColor(colorDisabled);
            price.setTextColor(colorDisabled);
            CompoundButtonCompat.setButtonTintList(checkbox, colorStateListDisabled);
        }

        binding.filterListSelectionItems.addView(shopView);
    }
}
