/*
 * Binds the name text view of a blank calendar cell holder and clears it on unbind. Unbind may run
 * only once per binding; a second call throws.
 */
package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class CalendarAdapter$EmptyItemViewHolder_ViewBinding implements Unbinder {
  private CalendarAdapter$EmptyItemViewHolder target;

  public CalendarAdapter$EmptyItemViewHolder_ViewBinding(CalendarAdapter$EmptyItemViewHolder target,
      View source) {
    this.target = target;

    // Throws when the view id is missing from the layout or the view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field \'name\'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarAdapter$EmptyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
