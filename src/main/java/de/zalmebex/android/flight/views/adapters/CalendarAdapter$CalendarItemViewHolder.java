/*
 * Holds one day cell of the calendar grid; the constructor has ButterKnife fill the name text view
 * from the inflated item view.
 */
package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalmebex.android.flight.R;

class CalendarAdapter$CalendarItemViewHolder extends RecyclerView.ViewHolder {

             @BindView(R.id.name)
              TextView name;

             CalendarAdapter$CalendarItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
}
