/*
 * Holds references to the views of the filter_list_flight_times layout, split into an outbound and
 * a return section. Each section has a title, an options container, and departure and arrival
 * parts that each pair a TextView label with an IntegerRangeSeekBar. inflate builds the layout
 * from its fixed resource id and bind wraps an existing tree; both go through ViewDataBinding to a
 * subclass constructor that sets each final field once. The fields are listed alphabetically, so
 * arrival comes before departure here and in the constructor's parameter list.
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

public abstract class FilterListFlightTimesBinding extends ViewDataBinding {
  /**
   * Labels, seekbars and titles are separate fields, so changing a section's text and its range
   * touches different views.
   */
  @NonNull
  public final TextView filterOutboundLabelArrival;

  @NonNull
  public final TextView filterOutboundLabelDeparture;

  /**
   * filterOutboundOptions is the LinearLayout for the outbound section; the title is a separate
   * TextView field.
   */
  @NonNull
  public final LinearLayout filterOutboundOptions;

  /**
   * Outbound arrival and departure each have their own IntegerRangeSeekBar, so the two ranges are
   * read separately.
   */
  @NonNull
  public final IntegerRangeSeekBar filterOutboundSeekbarArrival;

  @NonNull
  public final IntegerRangeSeekBar filterOutboundSeekbarDeparture;

  @NonNull
  public final TextView filterOutboundTitle;

  @NonNull
  public final TextView filterReturnLabelArrival;

  @NonNull
  public final TextView filterReturnLabelDeparture;

  /**
   * filterReturnOptions is the return section's container, matching filterOutboundOptions.
   */
  @NonNull
  public final LinearLayout filterReturnOptions;

  @NonNull
  public final IntegerRangeSeekBar filterReturnSeekbarArrival;

  @NonNull
  public final IntegerRangeSeekBar filterReturnSeekbarDeparture;

  @NonNull
  public final TextView filterReturnTitle;

  /**
   * The parameter order matches the field order, arrival before departure in each section; a
   * subclass must pass views in exactly this order.
   */
  protected FilterListFlightTimesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView filterOutboundLabelArrival,
      TextView filterOutboundLabelDeparture, LinearLayout filterOutboundOptions,
      IntegerRangeSeekBar filterOutboundSeekbarArrival,
      IntegerRangeSeekBar filterOutboundSeekbarDeparture, TextView filterOutboundTitle,
      TextView filterReturnLabelArrival, TextView filterReturnLabelDeparture,
      LinearLayout filterReturnOptions, IntegerRangeSeekBar filterReturnSeekbarArrival,
      IntegerRangeSeekBar filterReturnSeekbarDeparture, TextView filterReturnTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterOutboundLabelArrival = filterOutboundLabelArrival;
    this.filterOutboundLabelDeparture = filterOutboundLabelDeparture;
    this.filterOutboundOptions = filterOutboundOptions;
    this.filterOutboundSeekbarArrival = filterOutboundSeekbarArrival;
    this.filterOutboundSeekbarDeparture = filterOutboundSeekbarDeparture;
    this.filterOutboundTitle = filterOutboundTitle;
    this.filterReturnLabelArrival = filterReturnLabelArrival;
    this.filterReturnLabelDeparture = filterReturnLabelDeparture;
    this.filterReturnOptions = filterReturnOptions;
    this.filterReturnSeekbarArrival = filterReturnSeekbarArrival;
    this.filterReturnSeekbarDeparture = filterReturnSeekbarDeparture;
    this.filterReturnTitle = filterReturnTitle;
  }

  /**
   * Uses DataBindingUtil's default component and the four-argument overload.
   */
  @NonNull
  public static FilterListFlightTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new root is not added to
   * it.
   */
  @NonNull
  @Deprecated
  public static FilterListFlightTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterListFlightTimesBinding>inflateInternal(inflater, R.layout.filter_list_flight_times, root, attachToRoot, component);
  }

  /**
   * Uses the default component and inflates with no parent.
   */
  @NonNull
  public static FilterListFlightTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The caller must attach getRoot() itself, and the root gets no parent layout parameters.
   */
  @NonNull
  @Deprecated
  public static FilterListFlightTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilterListFlightTimesBinding>inflateInternal(inflater, R.layout.filter_list_flight_times, null, false, component);
  }

  /**
   * Wraps views that already exist instead of inflating new ones.
   */
  public static FilterListFlightTimesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterListFlightTimesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding type returned for R.layout.filter_list_flight_times.
    return (FilterListFlightTimesBinding)bind(component, view, R.layout.filter_list_flight_times);
  }
}
