/*
 * Parcelable view state holding one FlightDealCategory, possibly null, that FlightCategoryStore
 * saves and restores; its CREATOR is a DealParcelCreator constructed with 12.
 */
package flight.deals;

import android.os.Parcel;
import android.os.Parcelable;

import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory;

import app.deals.leadout.DealParcelCreator;
import state.ViewState;

public final class FlightCategoryState implements ViewState {

    public static final Parcelable.Creator<FlightCategoryState> CREATOR = new DealParcelCreator(12);
    public final FlightDealCategory category;

    public FlightCategoryState(FlightDealCategory category) {
        this.category = category;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        FlightDealCategory category = this.category;
        // Writes flag 0 for a missing category, or flag 1 followed by the category's own parcel
        // data, so the flag tells whether category data follows.
        if (category == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            category.writeToParcel(out, flags);
        }
    }
}
