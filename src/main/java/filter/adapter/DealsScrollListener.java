/*
 * Asks for more deals when a linear list is scrolled down to its last item. The owner's layout
 * carries a loading flag that this listener sets before invoking the owner's action. While that
 * flag stays set, further scroll events start no second load.
 */
package filter.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.core.ui.deals.views.FilteredPririDexLayout;

import app.consent.AirlineDaoHolder;
import app.flight.lambda2.MultiCaseLambda;

import kotlin.jvm.internal.Intrinsics;

public final class DealsScrollListener extends RecyclerView.OnScrollListener {
    public final AirlineDaoHolder owner;
    public final LinearLayoutManager layoutManager;

    public DealsScrollListener(AirlineDaoHolder airlineDaoHolder, LinearLayoutManager linearLayoutManager) {
        this.owner = airlineDaoHolder;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Only downward scrolls are checked; upward or zero dy never triggers a load.
        if (dy > 0) {
            LinearLayoutManager linearLayoutManager = this.layoutManager;
            int v = linearLayoutManager.getChildCount();
            int y = linearLayoutManager.getItemCount();
            int J0 = linearLayoutManager.findFirstVisibleItemPosition();
            // Visible child count plus first visible position reaching the item count means the
            // last item is on screen. Example: 5 children from position 15 gives 20 against 20
            // items, so the load fires; from position 14 it gives 19 and nothing happens.
            if (!((FilteredPririDexLayout) this.owner.layout).loading && v + J0 >= y) {
                FilteredPririDexLayout filteredPririDexLayout = (FilteredPririDexLayout) this.owner.layout;
                filteredPririDexLayout.loading = true;
                ((MultiCaseLambda) this.owner.action).invoke();
            }
        }
    }
}
