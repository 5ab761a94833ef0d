package de.zalmebex.android.flight.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for R.layout.filter_flight_times, included in the filter screen.
 */
public abstract class FilterFlightTimesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout filterFlightTimes;

  @NonNull
  public final TextView filterFlightTimesPreview;

  protected FilterFlightTimesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout filterFlightTimes, TextView filterFlightTimesPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterFlightTimes = filterFlightTimes;
    this.filterFlightTimesPreview = filterFlightTimesPreview;
  }
}
