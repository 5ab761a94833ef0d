/*
 * Parcelable saved state for an optional list of PopularConnectionsViewData. writeToParcel emits
 * an int flag, which is 0 for a null list, or 1 followed by the size and each item in order.
 * createFromParcel consumes the same layout.
 */
package app.ui.chart;

import android.os.Parcel;
import android.os.Parcelable;

import app.chart.PopularConnectionsViewData;
import kotlin.jvm.internal.Intrinsics;
import app.state.SavedState;

import java.util.Iterator;
import java.util.List;

public final class ListState3 implements SavedState {
    public static final Parcelable.Creator<ListState3> CREATOR = new Parcelable.Creator<ListState3>() {
        // Reads what writeToParcel writes: the flag, then the count and each item when the flag is 1.
        @Override
        public ListState3 createFromParcel(Parcel parcel) {
            if (parcel.readInt() == 0) {
                return new ListState3(null);
            }
            int size = parcel.readInt();
            // Capacity comes from the stored count. A list of 1 is written as 1, 1 and one item,
            // and an empty list is written as 1, 0, which restores as an empty list instead of
            // null.
            java.util.ArrayList<PopularConnectionsViewData> items = new java.util.ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                items.add(PopularConnectionsViewData.CREATOR.createFromParcel(parcel));
            }
            return new ListState3(items);
        }

        @Override
        public ListState3[] newArray(int size) {
            return new ListState3[size];
        }
    };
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
        if (list == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator it = list.iterator();
            // Elements are cast to PopularConnectionsViewData, so a list containing another type
            // throws ClassCastException during the write.
            while (it.hasNext()) {
                ((PopularConnectionsViewData) it.next()).writeToParcel(parcel, flags);
            }
        }
    }
}
