/*
 * Holds a section title row of the calendar list; ButterKnife binds its title text view when the
 * holder is constructed.
 */
package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalmebex.android.flight.R;

class CalendarAdapter$TitleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title)
    TextView title;

    CalendarAdapter$TitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
