/*
 * Parcelable saved state for an optional list of DiagramRowData. writeToParcel writes an int flag:
 * 0 for a null list, or 1 followed by the size and then each item in order. CREATOR reads the same
 * layout back.
 */
package app.ui.chart;

import android.os.Parcel;
import android.os.Parcelable;

import app.chart.DiagramRowData;
import kotlin.jvm.internal.Intrinsics;
import app.state.SavedState;

import java.util.Iterator;
import java.util.List;

public final class ItemListState implements SavedState {
    public static final Parcelable.Creator<ItemListState> CREATOR = new Parcelable.Creator<ItemListState>() {
        // Reads what writeToParcel writes: the flag, then the count and each item when the flag is 1.
        @Override
        public ItemListState createFromParcel(Parcel parcel) {
            if (parcel.readInt() == 0) {
                return new ItemListState(null);
            }
            int size = parcel.readInt();
            // Sized from the count just read. A list of 2 is written as 1, 2 and then two items.
            // An empty list is written as 1, 0 and reads back as an empty list, not null.
            java.util.ArrayList<DiagramRowData> items = new java.util.ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                items.add(DiagramRowData.CREATOR.createFromParcel(parcel));
            }
            return new ItemListState(items);
        }

        @Override
        public ItemListState[] newArray(int size) {
            return new ItemListState[size];
        }
    };
    public final List items;

    public ItemListState(List list) {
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
            // Each element is cast to DiagramRowData, so a list holding any other type throws
            // ClassCastException partway through the write.
            while (it.hasNext()) {
                ((DiagramRowData) it.next()).writeToParcel(parcel, flags);
            }
        }
    }
}
