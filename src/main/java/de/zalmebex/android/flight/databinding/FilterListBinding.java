/*
 * Exposes the three views of the filter_list layout as final fields: a container for selection
 * items and two buttons. The static inflate overloads build the layout through ViewDataBinding
 * with a fixed layout id, and the bind overloads wrap an existing view tree; both routes hand the
 * views to a subclass constructor that sets each field once.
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

public abstract class FilterListBinding extends ViewDataBinding {
  /**
   * The two buttons are exposed as they are; their click behaviour is attached by callers.
   */
  @NonNull
  public final Button filterListAll;

  @NonNull
  public final Button filterListNone;

  /**
   * filterListSelectionItems is a LinearLayout, so code that fills it adds child views to this
   * container.
   */
  @NonNull
  public final LinearLayout filterListSelectionItems;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the views arrive already located by
   * the subclass.
   */
  protected FilterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button filterListAll, Button filterListNone, LinearLayout filterListSelectionItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterListAll = filterListAll;
    this.filterListNone = filterListNone;
    this.filterListSelectionItems = filterListSelectionItems;
  }

  /**
   * Uses DataBindingUtil's default component, so both inflate forms produce the same result.
   */
  @NonNull
  public static FilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root stays
    // detached.
    return ViewDataBinding.<FilterListBinding>inflateInternal(inflater, R.layout.filter_list, root, attachToRoot, component);
  }

  @NonNull
  public static FilterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilterListBinding>inflateInternal(inflater, R.layout.filter_list, null, false, component);
  }

  /**
   * Wraps views that already exist instead of inflating new ones.
   */
  public static FilterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding type returned for R.layout.filter_list.
    return (FilterListBinding)bind(component, view, R.layout.filter_list);
  }
}
