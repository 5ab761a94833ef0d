/*
 * Handles clicks on one flight offer row in a FlightResultListLayout, where the index chooses the
 * action. The actions are: pass the offer to the layout's offer-selected callback, pass it to the
 * more-options callback, or flip its bookmark flag and report it to the bookmark callback.
 */
package app.flight.results;

import android.view.View;

import de.zalmebex.android.flight.ui.search.views.FlightOfferViewData;
import de.zalmebex.android.flight.ui.search.views.FlightResultListLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FlightOfferClickListener implements View.OnClickListener {

    public final int index;
    public final FlightOfferViewData offerData;
    public final FlightResultListLayout layout;

    /**
     * The two constructors differ only in parameter order and set the same three fields.
     */
    public FlightOfferClickListener(FlightOfferViewData flightOfferViewData, FlightResultListLayout flightResultListLayout, int index) {
        this.index = index;
        this.offerData = flightOfferViewData;
        this.layout = flightResultListLayout;
    }

    /**
     * Indices 0 and 2 forward the offer unchanged; index 1 and any other value toggle the
     * bookmark.
     */
    @Override
    public final void onClick(View view) {
        FlightOfferViewData flightOfferViewData = this.offerData;
        FlightResultListLayout flightResultListLayout = this.layout;
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(flightResultListLayout, "this$0");
                Function1 onOfferSelected = flightResultListLayout.getOnOfferSelected();
                // The offer must be non-null here, or the check throws before the callback runs.
                Intrinsics.checkNotNull(flightOfferViewData);
                onOfferSelected.invoke(flightOfferViewData);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(flightResultListLayout, "this$0");
                // The flag is flipped before the callback runs, so the bookmark callback already
                // sees the new state; true becomes false and false becomes true.
                flightOfferViewData.setBookmarked(true ^ flightOfferViewData.isBookmarked());
                flightResultListLayout.getOnFlightBookmarkSelected().invoke(flightOfferViewData);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(flightResultListLayout, "this$0");
                Function1 onMoreOptionsClicked = flightResultListLayout.getOnMoreOptionsClicked();
                Intrinsics.checkNotNull(flightOfferViewData);
                onMoreOptionsClicked.invoke(flightOfferViewData);
                return;
            // Every index other than 0, 1 and 2 behaves exactly like index 1.
            default:
                Intrinsics.checkNotNullParameter(flightResultListLayout, "this$0");
                flightOfferViewData.setBookmarked(true ^ flightOfferViewData.isBookmarked());
                flightResultListLayout.getOnFlightBookmarkSelected().invoke(flightOfferViewData);
                return;
        }
    }

    /**
     * Same fields as the first constructor, so either argument order gives a listener that behaves
     * the same.
     */
    public FlightOfferClickListener(FlightResultListLayout flightResultListLayout, FlightOfferViewData flightOfferViewData, int index) {
        this.index = index;
        this.layout = flightResultListLayout;
        this.offerData = flightOfferViewData;
    }
}
