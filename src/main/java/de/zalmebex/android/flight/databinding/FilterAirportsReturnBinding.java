package de.zalmebex.android.flight.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for R.layout.filter_airports_return, included in the filter screen.
 */
public abstract class FilterAirportsReturnBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout filterAirportsReturn;

  @NonNull
  public final TextView filterAirportsReturnPreview;

  protected FilterAirportsReturnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout filterAirportsReturn, TextView filterAirportsReturnPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterAirportsReturn = filterAirportsReturn;
    this.filterAirportsReturnPreview = filterAirportsReturnPreview;
  }
}
