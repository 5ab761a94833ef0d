/*
 * Typed handle onto the pricematrix_grid_active_search layout, whose single bound view,
 * pricematrixPrice, is a SquareTextView. Static inflate and bind overloads either create that
 * layout or wrap an existing view, each through a library call keyed on
 * R.layout.pricematrix_grid_active_search. The concrete subclass passes the view into the
 * protected constructor.
 */
package de.zalmebex.android.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.views.SquareTextView;

public abstract class PricematrixGridActiveSearchBinding extends ViewDataBinding {
  @NonNull
  public final SquareTextView pricematrixPrice;

  protected PricematrixGridActiveSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SquareTextView pricematrixPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pricematrixPrice = pricematrixPrice;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * parameters and may be null.
   */
  @NonNull
  public static PricematrixGridActiveSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component and hands this layout's id to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static PricematrixGridActiveSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PricematrixGridActiveSearchBinding>inflateInternal(inflater, R.layout.pricematrix_grid_active_search, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the returned root is not attached to anything.
   */
  @NonNull
  public static PricematrixGridActiveSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PricematrixGridActiveSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PricematrixGridActiveSearchBinding>inflateInternal(inflater, R.layout.pricematrix_grid_active_search, null, false, component);
  }

  /**
   * Wraps an existing view, which must be the root of a pricematrix_grid_active_search layout.
   */
  public static PricematrixGridActiveSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PricematrixGridActiveSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (PricematrixGridActiveSearchBinding)bind(component, view, R.layout.pricematrix_grid_active_search);
  }
}
