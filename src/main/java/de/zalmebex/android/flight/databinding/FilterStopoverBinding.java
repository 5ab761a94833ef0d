package de.zalmebex.android.flight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.zalmebex.android.flight.views.thirdparty.IntegerRangeSeekBar;

/**
 * Typed holder for R.layout.filter_stopover, included in the filter screen.
 */
public abstract class FilterStopoverBinding extends ViewDataBinding {
  @NonNull
  public final TextView filterStopoverLabel;

  @NonNull
  public final IntegerRangeSeekBar filterStopoverSeekbar;

  protected FilterStopoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView filterStopoverLabel, IntegerRangeSeekBar filterStopoverSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterStopoverLabel = filterStopoverLabel;
    this.filterStopoverSeekbar = filterStopoverSeekbar;
  }
}
