/*
 * Holds references to the views of the filter_list_durations layout: a total-duration block and a
 * per-trip block with outbound and return parts, where each part pairs a TextView label with an
 * IntegerRangeSeekBar. inflate builds the layout from its fixed resource id, and bind wraps an
 * existing view tree. Both routes go through ViewDataBinding and end in a subclass constructor
 * that fills each final field once, so callers read the views straight from these fields.
 */
package de.zalmebex.android.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.views.thirdparty.IntegerRangeSeekBar;

public abstract class FilterListDurationsBinding extends ViewDataBinding {
  /**
   * The total block is a LinearLayout container holding its own label and seekbar, which are kept
   * as separate fields.
   */
  @NonNull
  public final LinearLayout filterDurationsTotal;

  @NonNull
  public final TextView filterDurationsTotalLabel;

  @NonNull
  public final IntegerRangeSeekBar filterDurationsTotalSeekbar;

  /**
   * filterDurationsTrips is the trips container; the outbound label and seekbar below belong to
   * it.
   */
  @NonNull
  public final LinearLayout filterDurationsTrips;

  @NonNull
  public final TextView filterDurationsTripsOutboundLabel;

  @NonNull
  public final IntegerRangeSeekBar filterDurationsTripsOutboundSeekbar;

  /**
   * filterDurationsTripsReturn is a separate container for the return label and seekbar, so that
   * part can be handled as a unit apart from outbound.
   */
  @NonNull
  public final LinearLayout filterDurationsTripsReturn;

  @NonNull
  public final TextView filterDurationsTripsReturnLabel;

  @NonNull
  public final IntegerRangeSeekBar filterDurationsTripsReturnSeekbar;

  /**
   * Views come in already located and cast by the subclass; _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected FilterListDurationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout filterDurationsTotal, TextView filterDurationsTotalLabel,
      IntegerRangeSeekBar filterDurationsTotalSeekbar, LinearLayout filterDurationsTrips,
      TextView filterDurationsTripsOutboundLabel,
      IntegerRangeSeekBar filterDurationsTripsOutboundSeekbar,
      LinearLayout filterDurationsTripsReturn, TextView filterDurationsTripsReturnLabel,
      IntegerRangeSeekBar filterDurationsTripsReturnSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterDurationsTotal = filterDurationsTotal;
    this.filterDurationsTotalLabel = filterDurationsTotalLabel;
    this.filterDurationsTotalSeekbar = filterDurationsTotalSeekbar;
    this.filterDurationsTrips = filterDurationsTrips;
    this.filterDurationsTripsOutboundLabel = filterDurationsTripsOutboundLabel;
    this.filterDurationsTripsOutboundSeekbar = filterDurationsTripsOutboundSeekbar;
    this.filterDurationsTripsReturn = filterDurationsTripsReturn;
    this.filterDurationsTripsReturnLabel = filterDurationsTripsReturnLabel;
    this.filterDurationsTripsReturnSeekbar = filterDurationsTripsReturnSeekbar;
  }

  /**
   * Uses DataBindingUtil's default component and the four-argument overload, so the layout id is
   * set in one place per path.
   */
  @NonNull
  public static FilterListDurationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root stays
   * unattached.
   */
  @NonNull
  @Deprecated
  public static FilterListDurationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterListDurationsBinding>inflateInternal(inflater, R.layout.filter_list_durations, root, attachToRoot, component);
  }

  /**
   * Uses the default component with no parent.
   */
  @NonNull
  public static FilterListDurationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Because there is no parent, the caller must add getRoot() to a hierarchy and the root gets no
   * parent layout parameters.
   */
  @NonNull
  @Deprecated
  public static FilterListDurationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilterListDurationsBinding>inflateInternal(inflater, R.layout.filter_list_durations, null, false, component);
  }

  /**
   * Wraps an already inflated tree instead of creating views.
   */
  public static FilterListDurationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterListDurationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding type returned for R.layout.filter_list_durations.
    return (FilterListDurationsBinding)bind(component, view, R.layout.filter_list_durations);
  }
}
