package de.zalmebex.android.flight.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for R.layout.filter_stops, included in the filter screen.
 */
public abstract class FilterStopsBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton filterStopsMax0;

  @NonNull
  public final RadioButton filterStopsMax1;

  @NonNull
  public final RadioButton filterStopsMax2;

  protected FilterStopsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton filterStopsMax0, RadioButton filterStopsMax1, RadioButton filterStopsMax2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterStopsMax0 = filterStopsMax0;
    this.filterStopsMax1 = filterStopsMax1;
    this.filterStopsMax2 = filterStopsMax2;
  }
}
