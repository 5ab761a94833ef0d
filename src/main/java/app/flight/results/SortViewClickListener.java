/*
 * Click listener for the sort chips of a SortView, where kind picks the sort option id that a
 * click reports to the view's sortChipStore. Each click reads the store at that moment, so a store
 * set after the listener is attached is still used. While the store is null, the click is dropped.
 * Every branch runs the same steps and differs only in the id it passes to onIntSelected.
 */
package app.flight.results;

import android.view.View;

import app.coroutines.ListenerAdapter;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.views.SortView;

import kotlin.jvm.internal.Intrinsics;

public final class SortViewClickListener implements View.OnClickListener {
    /**
     * Chosen once per chip when the listener is created, and fixed after that.
     */
    public final int kind;
    public final SortView sortView;

    /**
     * The int becomes kind, and the view is the one whose store is read on each click.
     */
    public SortViewClickListener(SortView sortView, int i) {
        this.kind = i;
        this.sortView = sortView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only four ids are held in locals. The other three are read inline in their branches.
        int i = R.id.flights_order_resources_4;
        int i2 = R.id.flights_order_resources_3;
        int i3 = R.id.flights_order_resources_2;
        int i4 = R.id.flights_order_resources_5;
        // The locals are not in kind order. kind 0 reports i2, 1 reports i3, 2 reports R.id.flights_order_resources,
        // 3 reports i4, 4 reports i and 5 reports R.id.flights_order_resources_7. Any other kind reports R.id.flights_order_resources_6.
        switch (this.kind) {
            case 0:
                SortView this$0 = this.sortView;
                int i5 = SortView.DEFAULT_SELECTION;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Each branch ends in break whether or not the store is set, so a click never
                // falls into the next case.
                ListenerAdapter listenerAdapter = this$0.sortChipStore;
                if (listenerAdapter != null) {
                    listenerAdapter.onIntSelected(i2);
                    break;
                }
                break;
            case 1:
                SortView this$02 = this.sortView;
                int i6 = SortView.DEFAULT_SELECTION;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                ListenerAdapter listenerAdapter2 = this$02.sortChipStore;
                if (listenerAdapter2 != null) {
                    listenerAdapter2.onIntSelected(i3);
                    break;
                }
                break;
            case 2:
                SortView this$03 = this.sortView;
                int i7 = SortView.DEFAULT_SELECTION;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                ListenerAdapter listenerAdapter3 = this$03.sortChipStore;
                if (listenerAdapter3 != null) {
                    listenerAdapter3.onIntSelected(R.id.flights_order_resources);
                    break;
                }
                break;
            case 3:
                SortView this$04 = this.sortView;
                int i8 = SortView.DEFAULT_SELECTION;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                ListenerAdapter listenerAdapter4 = this$04.sortChipStore;
                if (listenerAdapter4 != null) {
                    listenerAdapter4.onIntSelected(i4);
                    break;
                }
                break;
            case 4:
                SortView this$05 = this.sortView;
                int i9 = SortView.DEFAULT_SELECTION;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                ListenerAdapter listenerAdapter5 = this$05.sortChipStore;
                if (listenerAdapter5 != null) {
                    listenerAdapter5.onIntSelected(i);
                    break;
                }
                break;
            case 5:
                SortView this$06 = this.sortView;
                int i10 = SortView.DEFAULT_SELECTION;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                ListenerAdapter listenerAdapter6 = this$06.sortChipStore;
                if (listenerAdapter6 != null) {
                    listenerAdapter6.onIntSelected(R.id.flights_order_resources_7);
                    break;
                }
                break;
            // Covers kind 6 and every other value outside 0 to 5, including negatives.
            default:
                SortView this$07 = this.sortView;
                int i11 = SortView.DEFAULT_SELECTION;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                ListenerAdapter listenerAdapter7 = this$07.sortChipStore;
                if (listenerAdapter7 != null) {
                    listenerAdapter7.onIntSelected(R.id.flights_order_resources_6);
                    break;
                }
                break;
        }
    }
}
