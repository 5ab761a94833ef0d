/*
 * Fills the activity's toolbar and viewpager fields from a view tree, and makes a tap on the
 * toolbar call onBackPressed. The one-argument constructor uses the window's decor view as the
 * root. unbind clears the fields and the listener and may be called only once.
 */
package de.zalmebex.android.flight.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.views.PagingHandlerViewPager;

public class CalendarAndPricefinderActivity_ViewBinding implements Unbinder {
  private CalendarAndPricefinderActivity target;

  private View toolbarView;

  public CalendarAndPricefinderActivity_ViewBinding(CalendarAndPricefinderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalendarAndPricefinderActivity_ViewBinding(final CalendarAndPricefinderActivity target,
      View source) {
    this.target = target;

    View view;
    // The toolbar view is also kept in toolbarView so that unbind can remove its click listener
    // after the target's field is cleared. The debouncing listener filters rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onBackPressed'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", PagingHandlerViewPager.class);
  }

  @Override
  public void unbind() {
    CalendarAndPricefinderActivity target = this.target;
    // The first call clears target, so a second call throws here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewpager = null;

    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
