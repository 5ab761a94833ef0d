/*
 * View holder for a calendar day cell that finds its text and background views once at
 * construction, so binding can reuse them.
 */
package app.calendar;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import de.zalmebex.android.flight.R;

public final class CalendarItemViewHolder extends RecyclerView.ViewHolder {
    public final View dayBackground;
    public final TextView dayText;

    public CalendarItemViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.calendarDayItemText);
        // Throws if the layout lacks this id, so a wrong layout fails when the holder is built.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.dayText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.calendarDayBackground);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.dayBackground = findViewById2;
    }
}
