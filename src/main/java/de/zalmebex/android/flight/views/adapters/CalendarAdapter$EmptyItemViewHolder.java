/*
 * Holds a blank cell of the calendar grid. It is built from the same day layout, but its text is
 * hidden.
 */
package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalmebex.android.flight.R;

class CalendarAdapter$EmptyItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name)
     TextView name;

    CalendarAdapter$EmptyItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // INVISIBLE rather than GONE, so the hidden text view still takes up its layout space.
        this.name.setVisibility(View.INVISIBLE);
    }
}
