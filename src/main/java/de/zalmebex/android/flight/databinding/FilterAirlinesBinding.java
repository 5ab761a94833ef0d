package de.zalmebex.android.flight.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for R.layout.filter_airlines, included in the filter screen.
 */
public abstract class FilterAirlinesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout filterAirlines;

  @NonNull
  public final TextView filterAirlinesPreview;

  protected FilterAirlinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout filterAirlines, TextView filterAirlinesPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterAirlines = filterAirlines;
    this.filterAirlinesPreview = filterAirlinesPreview;
  }
}
