/*
 * Parcelable saved state for an optional list of PopularAirlinesViewData. Its layout is an int
 * flag, 0 when the list is null, otherwise 1 followed by the element count and then every element
 * in list order. CREATOR reverses exactly that sequence.
 */
package app.ui.chart;

import android.os.Parcel;
import android.os.Parcelable;

import app.chart.PopularAirlinesViewData;
import kotlin.jvm.internal.Intrinsics;
import app.state.SavedState;

import java.util.Iterator;
import java.util.List;

public final class ItemListState2 implements SavedState {
    public static final Parcelable.Creator<ItemListState2> CREATOR = new Parcelable.Creator<ItemListState2>() {
        // Reads what writeToParcel writes: the flag, then the count and each item when the flag is 1.
        @Override
        public ItemListState2 createFromParcel(Parcel parcel) {
            if (parcel.readInt() == 0) {
                return new ItemListState2(null);
            }
            int size = parcel.readInt();
            // Presized from the count read just before. Three airlines travel as 1, 3 and three
            // items. An empty list travels as 1, 0 and comes back empty rather than null.
            java.util.ArrayList<PopularAirlinesViewData> items = new java.util.ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                items.add(PopularAirlinesViewData.CREATOR.createFromParcel(parcel));
            }
            return new ItemListState2(items);
        }

        @Override
        public ItemListState2[] newArray(int size) {
            return new ItemListState2[size];
        }
    };
    public final List items;

    public ItemListState2(List list) {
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
            // Every element is cast to PopularAirlinesViewData while writing, so an element of
            // another type throws ClassCastException and leaves the parcel partly written.
            while (it.hasNext()) {
                ((PopularAirlinesViewData) it.next()).writeToParcel(parcel, flags);
            }
        }
    }
}
