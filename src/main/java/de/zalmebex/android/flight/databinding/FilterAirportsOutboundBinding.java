package de.zalmebex.android.flight.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for R.layout.filter_airports_outbound, included in the filter screen.
 */
public abstract class FilterAirportsOutboundBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout filterAirportsOutbound;

  @NonNull
  public final TextView filterAirportsOutboundPreview;

  protected FilterAirportsOutboundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout filterAirportsOutbound, TextView filterAirportsOutboundPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterAirportsOutbound = filterAirportsOutbound;
    this.filterAirportsOutboundPreview = filterAirportsOutboundPreview;
  }
}
