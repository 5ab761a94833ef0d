/*
 * A scroll listener that, on every scroll event, asks the price finder grid to refresh its month
 * label, passing a view id chosen by type.
 */
package app.calendar2;


import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.R;
import kotlin.jvm.internal.Intrinsics;

import de.zalmebex.android.flight.ui.calendar.pricefinder.PriceFinderGrid;

public final class PriceGridScrollListener extends RecyclerView.OnScrollListener {
    // Selects which label view of the grid is updated on scroll.
    public final int type;
    public final PriceFinderGrid grid;

    public PriceGridScrollListener(PriceFinderGrid priceFinderGrid, int i) {
        this.type = i;
        this.grid = priceFinderGrid;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        switch (this.type) {
            case 0:
                // Throws NullPointerException if a null RecyclerView is handed in, before the grid
                // is touched.
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                this.grid.updateMonthLabel(recyclerView, R.id.price_grid_scroll_listener);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                this.grid.updateMonthLabel(recyclerView, R.id.price_grid_scroll_listener);
                return;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                this.grid.updateMonthLabel(recyclerView, R.id.sort_button_layout);
                return;
        }
    }
}
