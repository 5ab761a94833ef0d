/*
 * Typed handle onto the fragment_pricematrix layout. It exposes a RecyclerView, two disclaimer
 * containers, a scrollable extended disclaimer and two text views as public final fields. The
 * concrete subclass finds these views and passes them to the protected constructor, which only
 * stores them; none is an included binding, so nothing is registered as contained. The static
 * inflate and bind overloads all resolve to library calls keyed on R.layout.fragment_pricematrix,
 * either creating the view tree or wrapping one that already exists.
 */
package de.zalmebex.android.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.R;

public abstract class FragmentPricematrixBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView matrix;

  @NonNull
  public final LinearLayout pricematrixDisclaimer;

  @NonNull
  public final ScrollView pricematrixDisclaimerExtended;

  @NonNull
  public final LinearLayout pricematrixDisclaimerExtendedEstimated;

  @NonNull
  public final TextView pricematrixDisclaimerExtendedText;

  @NonNull
  public final TextView pricematrixDisclaimerInfo;

  /**
   * Stores each view in parameter order; the concrete subclass passes 0 for _localFieldCount
   * because the layout has nothing observable to track.
   */
  protected FragmentPricematrixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView matrix, LinearLayout pricematrixDisclaimer,
      ScrollView pricematrixDisclaimerExtended,
      LinearLayout pricematrixDisclaimerExtendedEstimated,
      TextView pricematrixDisclaimerExtendedText, TextView pricematrixDisclaimerInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.matrix = matrix;
    this.pricematrixDisclaimer = pricematrixDisclaimer;
    this.pricematrixDisclaimerExtended = pricematrixDisclaimerExtended;
    this.pricematrixDisclaimerExtendedEstimated = pricematrixDisclaimerExtendedEstimated;
    this.pricematrixDisclaimerExtendedText = pricematrixDisclaimerExtendedText;
    this.pricematrixDisclaimerInfo = pricematrixDisclaimerInfo;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only lends layout
   * parameters and may be null.
   */
  @NonNull
  public static FragmentPricematrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component and passes the fragment_pricematrix layout id to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentPricematrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPricematrixBinding>inflateInternal(inflater, R.layout.fragment_pricematrix, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * where it belongs.
   */
  @NonNull
  public static FragmentPricematrixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPricematrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPricematrixBinding>inflateInternal(inflater, R.layout.fragment_pricematrix, null, false, component);
  }

  /**
   * Binds to a view already inflated from fragment_pricematrix rather than inflating a new one,
   * using the default component.
   */
  public static FragmentPricematrixBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPricematrixBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPricematrixBinding)bind(component, view, R.layout.fragment_pricematrix);
  }
}
