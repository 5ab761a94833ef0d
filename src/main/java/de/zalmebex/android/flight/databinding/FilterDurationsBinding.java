package de.zalmebex.android.flight.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for R.layout.filter_durations, included in the filter screen.
 */
public abstract class FilterDurationsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout filterDurations;

  @NonNull
  public final TextView filterDurationsPreview;

  protected FilterDurationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout filterDurations, TextView filterDurationsPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterDurations = filterDurations;
    this.filterDurationsPreview = filterDurationsPreview;
  }
}
