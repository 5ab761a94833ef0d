package de.zalmebex.android.flight.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for R.layout.filter_shops, included in the filter screen.
 */
public abstract class FilterShopsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout filterShops;

  @NonNull
  public final TextView filterShopsPreview;

  protected FilterShopsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout filterShops, TextView filterShopsPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterShops = filterShops;
    this.filterShopsPreview = filterShopsPreview;
  }
}
