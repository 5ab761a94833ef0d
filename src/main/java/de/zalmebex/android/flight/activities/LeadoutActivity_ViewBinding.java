/*
 * Connects LeadoutActivity's view fields and its banner click handler to views found under a root
 * view, and disconnects them again on unbind. The one-argument constructor uses the window's decor
 * view as that root. The banner layout and its two texts may be absent, while the progress bar is
 * required.
 */
package de.zalmebex.android.flight.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class LeadoutActivity_ViewBinding implements Unbinder {
  private LeadoutActivity target;

  private View view2131296335;

  @UiThread
  public LeadoutActivity_ViewBinding(LeadoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeadoutActivity_ViewBinding(final LeadoutActivity target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.leadout_bottom_screen_layout);
    target.bannerLayout = Utils.castView(view, R.id.leadout_bottom_screen_layout, "field 'bannerLayout'", LinearLayout.class);
    // The click listener is attached, and remembered for removal, only when the banner view
    // exists.
    if (view != null) {
      view2131296335 = view;
      // The debouncing listener ignores rapid repeat taps, so one burst of clicks opens one
      // dialog.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onBannerClick();
        }
      });
    }
    target.bannerLocation = Utils.findOptionalViewAsType(source, R.id.leadout_location, "field 'bannerLocation'", TextView.class);
    target.bannerPrice = Utils.findOptionalViewAsType(source, R.id.leadout_price_text, "field 'bannerPrice'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.leadout_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeadoutActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerLayout = null;
    target.bannerLocation = null;
    target.bannerPrice = null;
    target.progressBar = null;

    // Removing the listener drops its reference to the activity held by the view.
    if (view2131296335 != null) {
      view2131296335.setOnClickListener(null);
      view2131296335 = null;
    }
  }
}
