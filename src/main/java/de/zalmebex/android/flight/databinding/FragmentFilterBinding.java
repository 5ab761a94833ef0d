/*
 * Typed handle onto the fragment_filter layout. It exposes the filters container, ten included
 * filter-section bindings and the reset button as public final fields. It also offers static
 * factories that either inflate the layout or attach to a view already inflated from it. The
 * concrete subclass looks the views up and passes them to the protected constructor, which stores
 * them and registers each included binding as contained in this one. Every inflate and bind
 * overload ends in a library call keyed on R.layout.fragment_filter.
 */
package de.zalmebex.android.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zalmebex.android.flight.R;

public abstract class FragmentFilterBinding extends ViewDataBinding {
  /**
   * LinearLayout that holds the ten included sections; the concrete subclass fills it from slot 1
   * of its bindings array.
   */
  @NonNull
  public final LinearLayout filters;

  @NonNull
  public final FilterAirlinesBinding includedFilterAirlines;

  @NonNull
  public final FilterAirportsOutboundBinding includedFilterAirportsOutbound;

  @NonNull
  public final FilterAirportsReturnBinding includedFilterAirportsReturn;

  @NonNull
  public final FilterDurationsBinding includedFilterDurations;

  @NonNull
  public final FilterFlightTimesBinding includedFilterFlightTimes;

  @NonNull
  public final FilterPaymentsBinding includedFilterPayments;

  @NonNull
  public final FilterShopsBinding includedFilterShops;

  @NonNull
  public final FilterStopoverBinding includedFilterStopover;

  @NonNull
  public final FilterStopsBinding includedFilterStops;

  @NonNull
  public final FilterTotalPriceBinding includedFilterTotalPrice;

  @NonNull
  public final Button resultsFilterReset;

  /**
   * Assigns fields in parameter order and calls setContainedBinding right after storing each
   * included binding, so the child records this binding as its container and routes its rebind
   * requests here. The filters container and reset button are plain views and get no such call.
   * _localFieldCount tells the base class how many observable slots to track; the concrete
   * subclass passes 10, one per section.
   */
  protected FragmentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout filters, FilterAirlinesBinding includedFilterAirlines,
      FilterAirportsOutboundBinding includedFilterAirportsOutbound,
      FilterAirportsReturnBinding includedFilterAirportsReturn,
      FilterDurationsBinding includedFilterDurations,
      FilterFlightTimesBinding includedFilterFlightTimes,
      FilterPaymentsBinding includedFilterPayments, FilterShopsBinding includedFilterShops,
      FilterStopoverBinding includedFilterStopover, FilterStopsBinding includedFilterStops,
      FilterTotalPriceBinding includedFilterTotalPrice, Button resultsFilterReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filters = filters;
    this.includedFilterAirlines = includedFilterAirlines;
    setContainedBinding(this.includedFilterAirlines);
    this.includedFilterAirportsOutbound = includedFilterAirportsOutbound;
    setContainedBinding(this.includedFilterAirportsOutbound);
    this.includedFilterAirportsReturn = includedFilterAirportsReturn;
    setContainedBinding(this.includedFilterAirportsReturn);
    this.includedFilterDurations = includedFilterDurations;
    setContainedBinding(this.includedFilterDurations);
    this.includedFilterFlightTimes = includedFilterFlightTimes;
    setContainedBinding(this.includedFilterFlightTimes);
    this.includedFilterPayments = includedFilterPayments;
    setContainedBinding(this.includedFilterPayments);
    this.includedFilterShops = includedFilterShops;
    setContainedBinding(this.includedFilterShops);
    this.includedFilterStopover = includedFilterStopover;
    setContainedBinding(this.includedFilterStopover);
    this.includedFilterStops = includedFilterStops;
    setContainedBinding(this.includedFilterStops);
    this.includedFilterTotalPrice = includedFilterTotalPrice;
    setContainedBinding(this.includedFilterTotalPrice);
    this.resultsFilterReset = resultsFilterReset;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new view is added to root; with
   * false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component and hands the fragment_filter layout id to
   * inflateInternal, which builds the concrete binding.
   */
  @Deprecated
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, root, attachToRoot, component);
  }

  /**
   * Delegates with the default component, which ends in an inflate with a null root and
   * attachToRoot false, so the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_filter instead of inflating a new one; the view
   * must be that layout's root.
   */
  public static FragmentFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks the binding up by the fragment_filter layout id and narrows it to this type.
   */
  @Deprecated
  public static FragmentFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFilterBinding)bind(component, view, R.layout.fragment_filter);
  }
}
