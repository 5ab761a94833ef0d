package de.zalmebex.android.flight.views.adapters;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The calendar's grid: one column per weekday.
 */
public class CalendarGridLayoutManager extends GridLayoutManager {

    public CalendarGridLayoutManager(Context context) {
        super(context, 7);
    }
}
