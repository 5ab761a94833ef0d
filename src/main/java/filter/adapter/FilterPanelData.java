/*
 * Value object with a filter count and a visibility flag, sent between Android components as a
 * Parcelable. equals and hashCode both compare the two fields. The shared CREATOR is a
 * DealParcelCreator built with 13, and it has to read an int and then a boolean stored as an int,
 * in the order writeToParcel writes them.
 */
package filter.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import app.deals.leadout.DealParcelCreator;
import app.util.DataClassUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FilterPanelData implements Parcelable {
    public static final Parcelable.Creator<FilterPanelData> CREATOR = new DealParcelCreator(13);
    public final int numberFilters;
    public final boolean isVisible;

    public FilterPanelData(int numberFilters, boolean isVisible) {
        this.numberFilters = numberFilters;
        this.isVisible = isVisible;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterPanelData)) {
            return false;
        }
        FilterPanelData filterPanelData = (FilterPanelData) obj;
        return this.numberFilters == filterPanelData.numberFilters && this.isVisible == filterPanelData.isVisible;
    }

    public final int hashCode() {
        // Example: numberFilters 3 and isVisible true gives 3 * 31 + Boolean.hashCode(true) = 93 +
        // 1231 = 1324.
        int hashCode = Integer.hashCode(this.numberFilters) * 31;
        return Boolean.hashCode(this.isVisible) + hashCode;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FilterPanelData(numberFilters=");
        sb.append(this.numberFilters);
        sb.append(", isVisible=");
        return DataClassUtils.appendBooleanChar(sb, this.isVisible, ')');
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.numberFilters);
        // Stored with writeInt as 1 or 0, so the reader turns a nonzero int back into true.
        parcel.writeInt(this.isVisible ? 1 : 0);
    }
}
