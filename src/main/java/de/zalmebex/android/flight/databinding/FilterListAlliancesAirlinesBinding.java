/*
 * Holds direct references to the views of the filter_list_alliances_airlines layout: a row and a
 * checkbox for each of three alliances, a row and a checkbox for an undefined alliance, a
 * container of selection items and two buttons. Callers get an instance from inflate, which builds
 * the views from the layout resource, or from bind, which wraps views that already exist. Both
 * paths go through ViewDataBinding and end in a subclass constructor that fills the final fields,
 * so each field is set once and is never reassigned.
 */
package de.zalmebex.android.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zalmebex.android.flight.R;

public abstract class FilterListAlliancesAirlinesBinding extends ViewDataBinding {
  /**
   * Each LinearLayout row here is paired with a CheckBox field of the same name plus Checkbox, so
   * code that changes one usually needs the other.
   */
  @NonNull
  public final LinearLayout filterAlliancesUndefined;

  @NonNull
  public final CheckBox filterAlliancesUndefinedCheckbox;

  /**
   * What filterListAll and filterListNone do on click is not set in this class; callers attach the
   * listeners.
   */
  @NonNull
  public final Button filterListAll;

  @NonNull
  public final Button filterListNone;

  @NonNull
  public final LinearLayout filterListSelectionItems;

  @NonNull
  public final LinearLayout filterOneworld;

  @NonNull
  public final CheckBox filterOneworldCheckbox;

  @NonNull
  public final LinearLayout filterSkyteam;

  @NonNull
  public final CheckBox filterSkyteamCheckbox;

  @NonNull
  public final LinearLayout filterStaralliance;

  @NonNull
  public final CheckBox filterStarallianceCheckbox;

  /**
   * The subclass locates every child view before calling this constructor, and _localFieldCount is
   * passed to ViewDataBinding unchanged.
   */
  protected FilterListAlliancesAirlinesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout filterAlliancesUndefined,
      CheckBox filterAlliancesUndefinedCheckbox, Button filterListAll, Button filterListNone,
      LinearLayout filterListSelectionItems, LinearLayout filterOneworld,
      CheckBox filterOneworldCheckbox, LinearLayout filterSkyteam, CheckBox filterSkyteamCheckbox,
      LinearLayout filterStaralliance, CheckBox filterStarallianceCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterAlliancesUndefined = filterAlliancesUndefined;
    this.filterAlliancesUndefinedCheckbox = filterAlliancesUndefinedCheckbox;
    this.filterListAll = filterListAll;
    this.filterListNone = filterListNone;
    this.filterListSelectionItems = filterListSelectionItems;
    this.filterOneworld = filterOneworld;
    this.filterOneworldCheckbox = filterOneworldCheckbox;
    this.filterSkyteam = filterSkyteam;
    this.filterSkyteamCheckbox = filterSkyteamCheckbox;
    this.filterStaralliance = filterStaralliance;
    this.filterStarallianceCheckbox = filterStarallianceCheckbox;
  }

  /**
   * Passes DataBindingUtil's default component to the four-argument overload, so both paths
   * inflate the same layout.
   */
  @NonNull
  public static FilterListAlliancesAirlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, so every inflate path builds the same view tree; with
   * attachToRoot false, root only supplies layout parameters and the new view is not added to it.
   */
  @NonNull
  @Deprecated
  public static FilterListAlliancesAirlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterListAlliancesAirlinesBinding>inflateInternal(inflater, R.layout.filter_list_alliances_airlines, root, attachToRoot, component);
  }

  /**
   * Uses the default component and no parent, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FilterListAlliancesAirlinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with attachToRoot false means the inflated root gets no parent layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static FilterListAlliancesAirlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilterListAlliancesAirlinesBinding>inflateInternal(inflater, R.layout.filter_list_alliances_airlines, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of creating new views.
   */
  public static FilterListAlliancesAirlinesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because ViewDataBinding.bind returns the base binding type for the given
   * layout id.
   */
  @Deprecated
  public static FilterListAlliancesAirlinesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FilterListAlliancesAirlinesBinding)bind(component, view, R.layout.filter_list_alliances_airlines);
  }
}
