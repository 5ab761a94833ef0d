/*
 * Binds and clears the name field of a calendar day holder. The constructor looks up the required
 * text view, and unbind nulls both the target reference and that field.
 */
package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class CalendarAdapter$CalendarItemViewHolder_ViewBinding implements Unbinder {
  private CalendarAdapter$CalendarItemViewHolder target;

  public CalendarAdapter$CalendarItemViewHolder_ViewBinding(CalendarAdapter$CalendarItemViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field \'name\'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarAdapter$CalendarItemViewHolder target = this.target;
    // A second unbind call throws here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
