/*
 * Builds the payment filter list. Each new payment list clears filterListSelectionItems and
 * inflates one row per payment in list order, showing its checkbox state, name, rounded-up minimum
 * price for this flight and logo. Enabled payments get the enabled colors and a click handler that
 * passes the list, the payment and its checkbox to the view model; disabled ones only get the
 * disabled colors. The "all" and "none" buttons are rebound on every change so they act on the
 * latest list.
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
import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.databinding.FilterListBinding;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.Payment;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterPaymentsViewModel;
import de.zalmebex.android.flight.utils.FlightUtils;
import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.reise.models.Site;

import java.text.NumberFormat;
import java.util.List;

public class FilterPaymentsRenderer extends Renderer<List<Payment>, FilterPaymentsViewModel> {

    private final FragmentActivity activity;
    private final DatabaseWrapper dbWrap;
    private final long flightId;
    private final FilterListBinding binding;
    private final LayoutInflater layoutInflater;
    private final Resources resources;
    private final int colorEnabledPrimary;
    private final int colorEnabledSecondary;
    private final ColorStateList colorStateListEnabled;
    private final int colorDisabled;
    private final ColorStateList colorStateListDisabled;
    private final NumberFormat formatter;

    public FilterPaymentsRenderer(FragmentActivity activity, long flightId, DatabaseWrapper dbWrap, FilterListBinding binding, int colorEnabledPrimary, int colorEnabledSecondary, ColorStateList colorStateListEnabled, int colorDisabled, ColorStateList colorStateListDisabled, LayoutInflater layoutInflater, Resources resources) {

        this.activity = activity;
        this.dbWrap = dbWrap;
        this.flightId = flightId;
        this.binding = binding;
        this.layoutInflater = layoutInflater;
        this.resources = resources;
        this.colorEnabledPrimary = colorEnabledPrimary;
        this.colorEnabledSecondary = colorEnabledSecondary;
        this.colorStateListEnabled = colorStateListEnabled;
        this.colorDisabled = colorDisabled;
        this.colorStateListDisabled = colorStateListDisabled;
        // Currency formatter for the default locale's Site currency, built once and reused for
        // every price row.
        this.formatter = Util.getCurrencyFormatter(Site.fromDefaultLocale().getCurrency());
    }

    @Override
    public void onChanged(List<Payment> payments) {

        // A null list keeps the rows and button handlers from the previous call.
        if(payments == null)
        {
            return;
        }

        // Clearing first keeps the rows one-to-one with the current list; without it each update
        // would append another full set of rows.
        binding.filterListSelectionItems.removeAllViews();
        for (Payment payment : payments) {
            addSelectionItem(activity, payments, payment, dbWrap, colorEnabledPrimary, colorEnabledSecondary, colorStateListEnabled, colorDisabled, colorStateListDisabled, layoutInflater, resources);
        }

        // Replaced on every change so the lambdas capture the current list rather than one from an
        // earlier call.
        binding.filterListAll.setOnClickListener(v -> viewModel.selectAllPayments(payments));
        binding.filterListNone.setOnClickListener(v -> viewModel.selectNoPayments(payments));
    }

    private void addSelectionItem(FragmentActivity activity, final List<Payment> payments, final Payment payment, DatabaseWrapper dbWrap, int colorEnabledPrimary, int colorEnabledSecondary, ColorStateList colorStateListEnabled, int colorDisabled, ColorStateList colorStateListDisabled, LayoutInflater inflater, Resources resources) {

        // Inflated with attachToRoot false so the parent's layout params apply; the row is added
        // by hand at the end of this method.
        View root = inflater.inflate(R.layout.shop_view, binding.filterListSelectionItems, false);
        final CheckBox checkBox = root.findViewById(R.id.filter_list_item_check);
        checkBox.setChecked(payment.isSelected());

        final TextView nameView = root.findViewById(R.id.filter_list_item_text);
        nameView.setText(payment.getName(activity));

        final TextView priceView = root.findViewById(R.id.filter_list_item_price);
        // The minimum price is rounded up to a whole amount before formatting, so 49.20 becomes
        // 50.0, which is then shown through the currency formatter inside the filter_price_from
        // text.
        priceView.setText(resources.getString(R.string.filter_price_from, formatter.format(Math.ceil(payment.getMinPrice(flightId, dbWrap).doubleValue()))));

        final ImageView flagView = root.findViewById(R.id.filter_list_item_flag);
        // The icon is loaded with the application context, not with the activity passed in.
        FlightUtils.drawIcon(FlightApplication.get().getApplicationContext(), flagView, payment.getLogo());

        // Only enabled payments get a click listener; a disabled row shows its checkbox state in
        // the disabled colors and does not react to taps.
        if (payment.isEnabled()) {
            root.setOnClickListener(v -> viewModel.onPaymentClick(payments, payment, checkBox));
            nameView.setTextColor(colorEnabledPrimary);
            priceView.setTextColor(colorEnabledSecondary);
            CompoundButtonCompat.setButtonTintList(checkBox, colorStateListEnabled);
        } else {
            nameView.setTextColor(colorDisabled);
            priceView.setTextColor(colorDisabled);
            CompoundButtonCompat.setButtonTintList(checkBox, colorStateListDisabled);
        }

        binding.filterListSelectionItems.addView(root);
    }
}
