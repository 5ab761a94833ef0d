package app.chart;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.navigation3.B_2;

/**
 * Parcelable value for one connection row. Equality, hashing and toString cover all five fields.
 */
public final class PopularConnectionsViewData implements android.os.Parcelable {

    public static final Parcelable.Creator<PopularConnectionsViewData> CREATOR = new com.auth0.android.jwt.c_2(28);

    public final int stopsNumber;
    public final String stopsCodesName;
    public final String duration;
    public final String price;
    public final int percent;

    /**
     * The arguments take percent before price, but the fields, parcel and toString put price
     * before percent. Callers passing values by position must follow this constructor order.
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

    /**
     * Fields are folded in the same order equals compares them, so equal objects hash alike.
     */
    public int hashCode() {
        int hash = B_2.b(B_2.b(B_2.b(Integer.hashCode(this.stopsNumber) * 31, 31, this.stopsCodesName), 31, this.duration), 31, this.price);
        return Integer.hashCode(this.percent) + hash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PopularConnectionsViewData(stopsNumber=");
        sb.append(this.stopsNumber).append(", stopsCodesName=").append(this.stopsCodesName).append(", duration=").append(this.duration).append(", price=").append(this.price).append(", percent=");

        return x0.a.m(sb, this.percent, ')');
    }

    /**
     * The write order stopsNumber, stopsCodesName, duration, price, percent must match the
     * creator's read order. Both int fields sit at the two ends.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.stopsNumber);
        parcel.writeString(this.stopsCodesName);
        parcel.writeString(this.duration);
        parcel.writeString(this.price);
        parcel.writeInt(this.percent);
    }
}
