package app.ui.chart;

import android.os.Parcel;
import android.os.Parcelable;

import app.chart.PopularConnectionsViewData;
import app.lang.Intrinsics;
import app.state.SavedState;

import java.util.Iterator;
import java.util.List;

public final class ListState3 implements SavedState {
    public static final Parcelable.Creator<ListState3> CREATOR = new com.auth0.android.jwt.c_2(25);
    public final List items;

    public ListState3(List list) {
        this.items = list;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        List list = this.items;
        // Layout: 0 for null; otherwise 1, the size, then each item. For example, an empty list
        // writes 1 and 0.
        if (list == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator it = list.iterator();
            // Every element must be a PopularConnectionsViewData, or the cast throws
            // ClassCastException.
            while (it.hasNext()) {
                ((PopularConnectionsViewData) it.next()).writeToParcel(parcel, flags);
            }
        }
    }
}
