/*
 * Carries one connection's stop count, stop codes text, duration text, price text and percent as
 * an immutable value that can travel through an Android Parcel. The parcel order is stopsNumber,
 * stopsCodesName, duration, price, percent, while the constructor takes percent before price, so
 * readConnection reads the fields in parcel order and then reorders them for the constructor.
 * equals covers all five fields, and hashCode is built from the same five, so equal values give
 * equal hashes.
 */
package app.chart;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.navigation3.HashUtils;

public final class PopularConnectionsViewData implements android.os.Parcelable {

    public static final Parcelable.Creator<PopularConnectionsViewData> CREATOR = new Parcelable.Creator<PopularConnectionsViewData>() {
        // Reads the fields in writeToParcel's order.
        @Override
        public PopularConnectionsViewData createFromParcel(Parcel parcel) {
            // Delegates to readConnection, which handles the difference between parcel order and
            // constructor order.
            return readConnection(parcel);
        }

        @Override
        public PopularConnectionsViewData[] newArray(int size) {
            return new PopularConnectionsViewData[size];
        }
    };

    public final int stopsNumber;
    public final String stopsCodesName;
    public final String duration;
    public final String price;
    public final int percent;

    /**
     * Percent comes before price here, unlike in the field list and the parcel, so swapping these
     * arguments still compiles whenever both are passed as named locals of the wrong kind only if
     * types match; an int and a String cannot be swapped silently.
     */
    public PopularConnectionsViewData(int stopsNumber, String stopsCodesName, String duration, int percent, String price) {
        Intrinsics.checkNotNullParameter(stopsCodesName, "stopsCodesName");
        Intrinsics.checkNotNullParameter(duration, "duration");
        Intrinsics.checkNotNullParameter(price, "price");
        this.stopsNumber = stopsNumber;
        this.stopsCodesName = stopsCodesName;
        this.duration = duration;
        this.price = price;
        this.percent = percent;
    }

    public final int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopularConnectionsViewData)) {
            return false;
        }
        PopularConnectionsViewData popularConnectionsViewData = (PopularConnectionsViewData) obj;

        if (this.stopsNumber != popularConnectionsViewData.stopsNumber) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stopsCodesName, popularConnectionsViewData.stopsCodesName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.duration, popularConnectionsViewData.duration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, popularConnectionsViewData.price)) {
            return false;
        }
        return this.percent == popularConnectionsViewData.percent;
    }

    public int hashCode() {
        // Starts from stopsNumber times 31, then folds in stopsCodesName, duration and price in
        // that order through nested HashUtils.combine calls with 31 as the multiplier argument,
        // and finally adds percent as its own int value.
        int hash = HashUtils.combine(HashUtils.combine(HashUtils.combine(Integer.hashCode(this.stopsNumber) * 31, 31, this.stopsCodesName), 31, this.duration), 31, this.price);
        return Integer.hashCode(this.percent) + hash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PopularConnectionsViewData(stopsNumber=");
        sb.append(this.stopsNumber).append(", stopsCodesName=").append(this.stopsCodesName).append(", duration=").append(this.duration).append(", price=").append(this.price).append(", percent=");

        return sb.append(this.percent).append(')').toString();
    }

    /**
     * Writes price before percent; readConnection must read them in this same order.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.stopsNumber);
        parcel.writeString(this.stopsCodesName);
        parcel.writeString(this.duration);
        parcel.writeString(this.price);
        parcel.writeInt(this.percent);
    }

    /**
     * Reads price into a local before percent because the parcel stores price first; the final
     * readInt is percent and is passed fourth to match the constructor's parameter order.
     */
    private static PopularConnectionsViewData readConnection(Parcel parcel) {
        int stopsNumber = parcel.readInt();
        String stopsCodesName = parcel.readString();
        String duration = parcel.readString();
        String price = parcel.readString();
        return new PopularConnectionsViewData(stopsNumber, stopsCodesName, duration, parcel.readInt(), price);
    }
}
