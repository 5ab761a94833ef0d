package de.zalmebex.android.flight.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for R.layout.filter_payments, included in the filter screen.
 */
public abstract class FilterPaymentsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout filterPayments;

  @NonNull
  public final TextView filterPaymentsPreview;

  protected FilterPaymentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout filterPayments, TextView filterPaymentsPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterPayments = filterPayments;
    this.filterPaymentsPreview = filterPaymentsPreview;
  }
}
