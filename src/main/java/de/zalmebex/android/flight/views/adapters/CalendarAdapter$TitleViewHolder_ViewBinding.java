/*
 * Binds the title text view of a calendar title holder and releases it on unbind. Unbind throws if
 * the bindings were already cleared.
 */
package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class CalendarAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private CalendarAdapter$TitleViewHolder target;

  public CalendarAdapter$TitleViewHolder_ViewBinding(CalendarAdapter$TitleViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field \'title\'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarAdapter$TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the field makes any later unbind fail the check above.
    this.target = null;

    target.title = null;
  }
}
