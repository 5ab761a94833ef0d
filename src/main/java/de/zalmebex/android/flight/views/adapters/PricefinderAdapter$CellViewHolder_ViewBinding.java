/*
 * Wires a CellViewHolder's four view fields to the child views of its inflated cell layout, and
 * clears them again on unbind.
 */
package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import de.zalmebex.android.flight.R;

public class PricefinderAdapter$CellViewHolder_ViewBinding implements Unbinder {
  private PricefinderAdapter.CellViewHolder target;

  @UiThread
  public PricefinderAdapter$CellViewHolder_ViewBinding(PricefinderAdapter.CellViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's required lookups throw if the id is missing from the layout, naming the field
    // in the message; the typed variant also casts the view to TextView.
    target.graph = Utils.findRequiredView(source, R.id.graph, "field 'graph'");
    target.graph2 = Utils.findRequiredView(source, R.id.graph2, "field 'graph2'");
    target.dayOfMonth = Utils.findRequiredViewAsType(source, R.id.date_month, "field 'dayOfMonth'", TextView.class);
    target.dayOfWeek = Utils.findRequiredViewAsType(source, R.id.date_weekday, "field 'dayOfWeek'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PricefinderAdapter.CellViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.graph = null;
    target.graph2 = null;
    target.dayOfMonth = null;
    target.dayOfWeek = null;
  }
}
