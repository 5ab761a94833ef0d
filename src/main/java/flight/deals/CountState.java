/*
 * Parcelable view state that carries one FilterPanelData, which may be null; its CREATOR is a
 * DealParcelCreator constructed with 11.
 */
package flight.deals;

import android.os.Parcel;
import android.os.Parcelable;

import app.deals.leadout.DealParcelCreator;
import state.ViewState;
import filter.adapter.FilterPanelData;

public final class CountState implements ViewState {

    public static final Parcelable.Creator<CountState> CREATOR = new DealParcelCreator(11);
    public final FilterPanelData count;

    public CountState(FilterPanelData count) {
        this.count = count;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        FilterPanelData count = this.count;
        // An int flag comes before the payload, 0 for null and 1 for present, so a reader can tell
        // whether panel data follows.
        if (count == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            count.writeToParcel(out, flags);
        }
    }
}
