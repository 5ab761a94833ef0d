package de.zalmebex.android.flight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.zalmebex.android.flight.views.thirdparty.IntegerRangeSeekBar;

/**
 * Typed holder for R.layout.filter_total_price, included in the filter screen.
 */
public abstract class FilterTotalPriceBinding extends ViewDataBinding {
  @NonNull
  public final TextView filterTotalPriceLabel;

  @NonNull
  public final IntegerRangeSeekBar filterTotalPriceSeekbar;

  protected FilterTotalPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView filterTotalPriceLabel, IntegerRangeSeekBar filterTotalPriceSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterTotalPriceLabel = filterTotalPriceLabel;
    this.filterTotalPriceSeekbar = filterTotalPriceSeekbar;
  }
}
