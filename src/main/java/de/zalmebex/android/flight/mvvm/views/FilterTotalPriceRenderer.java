/*
 * Binds the total-price range seek bar and its "up to" label to an observed FilterTotalPrice. Each
 * change reconfigures the bar with the model's price bounds and two callbacks that format the
 * upper value as currency, show it and store it as the selected price; the second callback also
 * applies the filter. The lower value the bar reports is ignored, and the lower thumb is always
 * set to the minimum price.
 */
package de.zalmebex.android.flight.mvvm.views;

import de.zalmebex.android.flight.R;

import android.content.Context;
import android.widget.TextView;

import de.zalmebex.android.flight.databinding.FilterTotalPriceBinding;
import de.zalmebex.android.flight.mvvm.models.FilterTotalPrice;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterTotalPriceViewModel;
import de.zalmebex.android.flight.utils.FlightUtils;
import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.flight.views.thirdparty.IntegerRangeSeekBar;
import de.zalmebex.android.reise.models.Site;

import java.text.NumberFormat;

public class FilterTotalPriceRenderer extends Renderer<FilterTotalPrice, FilterTotalPriceViewModel> {

    private final NumberFormat currencyFormatter;
    private final IntegerRangeSeekBar seekbar;
    private final TextView label;

    public FilterTotalPriceRenderer(final FilterTotalPriceBinding binding) {
        // Built once from the default-locale site's currency, so every label uses the same
        // currency and formatting rules.
        this.currencyFormatter = Util.getCurrencyFormatter(Site.fromDefaultLocale().getCurrency());
        seekbar = binding.filterTotalPriceSeekbar;
        label = binding.filterTotalPriceLabel;
    }

    @Override
    public void onChanged(final FilterTotalPrice filterTotalPrice) {
        if (filterTotalPrice == null) {
            return;
        }

        // The two callbacks differ only in the applyTotalPriceFilter call, so only events reaching
        // the second one actually filter the results.
        FlightUtils.seekBar(
                seekbar,
                filterTotalPrice.getMinPrice(),
                filterTotalPrice.getMaxPrice(),
                (bar, minValue, maxValue) -> {
                    final Context context = bar.getContext();
                    final String total = context.getString(R.string.filter_up_to, currencyFormatter.format(maxValue));
                    label.setText(total);
                    viewModel.selectPrice(maxValue);
                },
                (bar, minValue, maxValue) -> {
                    final Context context = bar.getContext();
                    final String total = context.getString(R.string.filter_up_to, currencyFormatter.format(maxValue));
                    label.setText(total);
                    viewModel.selectPrice(maxValue);
                    viewModel.applyTotalPriceFilter();
                }
        );

        // The selection is clamped to the current maximum, so a selected price of 1500 with a
        // maximum of 1200 is shown and set as 1200.
        final int currentSelectedValue = Math.min(filterTotalPrice.getSelectedPrice(), filterTotalPrice.getMaxPrice());
        label.setText(seekbar.getContext().getString(R.string.filter_up_to, currencyFormatter.format(currentSelectedValue)));
        // The lower thumb goes to the minimum price and the upper thumb to the clamped selection,
        // matching the label set just before.
        seekbar.setSelectedMinMaxValues(filterTotalPrice.getMinPrice(), currentSelectedValue);
    }

}
