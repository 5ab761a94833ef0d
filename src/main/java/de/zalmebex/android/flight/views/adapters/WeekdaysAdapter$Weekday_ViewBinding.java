/*
 * Attaches the single day TextView of a Weekday holder by id, failing with an
 * IllegalStateException if the layout lacks it. unbind clears the field and may run only once; a
 * second call throws.
 */
package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class WeekdaysAdapter$Weekday_ViewBinding implements Unbinder {
    private WeekdaysAdapter.Weekday target;

    public WeekdaysAdapter$Weekday_ViewBinding(WeekdaysAdapter.Weekday target, View source) {
        this.target = target;

        target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    }

    @Override
    public void unbind() {
        WeekdaysAdapter.Weekday target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.day = null;
    }
}
