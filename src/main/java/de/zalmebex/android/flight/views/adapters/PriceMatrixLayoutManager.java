/*
 * Grid layout manager for the price matrix that refuses scrolling in both directions, so cells
 * beyond the view's bounds cannot be reached.
 */
package de.zalmebex.android.flight.views.adapters;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class PriceMatrixLayoutManager extends GridLayoutManager {

    public PriceMatrixLayoutManager(Context context, int numberOfColums) {
        super(context, numberOfColums);
    }


    @Override
    public boolean canScrollVertically() {
        return false;
    }


    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
