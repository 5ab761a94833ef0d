/*
 * RecyclerView view holder for a header row; it only keeps the given view.
 */
package app.calendar;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class CalendarHeaderViewHolder extends RecyclerView.ViewHolder {
    public CalendarHeaderViewHolder(View view) {
        super(view);
    }
}
