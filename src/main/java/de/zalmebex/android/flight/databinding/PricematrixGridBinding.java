/*
 * Typed handle onto the pricematrix_grid layout, exposing its SquareTextView as pricematrixPrice.
 * It has the same shape as the active-search cell binding, but every factory is keyed on
 * R.layout.pricematrix_grid instead.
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

public abstract class PricematrixGridBinding extends ViewDataBinding {
  @NonNull
  public final SquareTextView pricematrixPrice;

  /**
   * Only stores the view; the local field count goes to the base class unchanged.
   */
  protected PricematrixGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareTextView pricematrixPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pricematrixPrice = pricematrixPrice;
  }

  /**
   * With attachToRoot true the inflated view is added to root; otherwise root, which may be null,
   * only supplies layout parameters.
   */
  @NonNull
  public static PricematrixGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PricematrixGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PricematrixGridBinding>inflateInternal(inflater, R.layout.pricematrix_grid, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and leaves attaching the returned view to the caller.
   */
  @NonNull
  public static PricematrixGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PricematrixGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PricematrixGridBinding>inflateInternal(inflater, R.layout.pricematrix_grid, null, false, component);
  }

  /**
   * Wraps a view already inflated from pricematrix_grid, using the default component.
   */
  public static PricematrixGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PricematrixGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (PricematrixGridBinding)bind(component, view, R.layout.pricematrix_grid);
  }
}
