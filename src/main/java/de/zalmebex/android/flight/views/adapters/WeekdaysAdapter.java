/*
 * Lists weekday names from a string array resource in a RecyclerView, one row per day, with the
 * row count fixed at seven.
 */
package de.zalmebex.android.flight.views.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalmebex.android.flight.R;

/**
 * Adapter showing the names of the seven weekdays
 */
public class WeekdaysAdapter extends RecyclerView.Adapter<WeekdaysAdapter.Weekday> {

    private final String[] weekdays;

    public WeekdaysAdapter(Resources resources) {
        // The array is read once, at construction.
        weekdays = resources.getStringArray(R.array.date_picker_weekdays);
    }

    @Override
    public Weekday onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Weekday(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_view_holder_weekday, parent, false));
    }

    @Override
    public void onBindViewHolder(final Weekday holder, final int position) {
        // position runs from 0 to 6 because of the fixed count. The array must hold at least seven
        // names, or this throws ArrayIndexOutOfBoundsException; any extra names are never shown.
        holder.day.setText(weekdays[position]);
    }

    @Override
    public int getItemCount() {
        // Fixed at seven whatever the array's length.
        return 7;
    }

    /**
     * ViewHolder for the {@link WeekdaysAdapter}
     */
    public static class Weekday extends RecyclerView.ViewHolder {

        @BindView(R.id.day)
        TextView day;

        Weekday(View view) {
            super(view);
            // Fills day from the inflated row, so the layout must contain the day id.
            ButterKnife.bind(this, view);
        }

    }

}
