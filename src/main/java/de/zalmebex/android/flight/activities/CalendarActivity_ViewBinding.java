/*
 * ButterKnife binding for CalendarActivity: the constructor assigns the required toolbar view, and
 * unbind clears it once, throwing on a second call.
 */
package de.zalmebex.android.flight.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class CalendarActivity_ViewBinding
    implements Unbinder
{
    private CalendarActivity target;

    public CalendarActivity_ViewBinding(CalendarActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public CalendarActivity_ViewBinding(CalendarActivity target, View source)
    {
        this.target = target;

        // Throws if no flight_toolbar view exists or if that view is not a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.flight_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind()
    {
        CalendarActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        {
            // Cleared before the field reset, so a repeat unbind hits the exception above.
            this.target = null;
        }

        target.toolbar = null;
    }
}
