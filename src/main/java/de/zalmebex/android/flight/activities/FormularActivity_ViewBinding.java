/*
 * Fills a FormularActivity's direct-flight checkbox, drawer layout and submit button from a view
 * tree, and routes debounced submit clicks to onSearchButtonClick. A required view missing from
 * the tree makes Utils throw with the given description, which names the field. unbind clears the
 * fields and the listener and throws if called a second time.
 */
package de.zalmebex.android.flight.activities;

import android.view.View;
import android.widget.CheckBox;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class FormularActivity_ViewBinding implements Unbinder {
  private FormularActivity target;

  private View submitButtonView;

  public FormularActivity_ViewBinding(FormularActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FormularActivity_ViewBinding(final FormularActivity target, View source) {
    this.target = target;

    View view;
    target.searchDirectFlight = Utils.findRequiredViewAsType(source, R.id.is_searchdirectflight, "field 'searchDirectFlight'", CheckBox.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onSearchButtonClick'");
    target.submitButton = view;
    // The button is kept here as well, because unbind clears target.submitButton before it removes
    // the listener.
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    FormularActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchDirectFlight = null;
    target.drawerLayout = null;
    target.submitButton = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
