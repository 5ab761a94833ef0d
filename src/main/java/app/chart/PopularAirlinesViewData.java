/*
 * Carries one airline's icon URL, name and whole-number percent as an immutable value that can
 * travel through an Android Parcel. writeToParcel and CREATOR must agree on the field order
 * iconUrl, name, percent, or the values come back shifted into the wrong fields. equals compares
 * all three fields, and hashCode is computed from the same three, so two instances built from
 * equal values are equal and hash alike.
 */
package app.chart;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.navigation3.HashUtils;

public final class PopularAirlinesViewData implements android.os.Parcelable {

    public static final Parcelable.Creator<PopularAirlinesViewData> CREATOR = new Parcelable.Creator<PopularAirlinesViewData>() {
        // Reads the fields in writeToParcel's order.
        @Override
        public PopularAirlinesViewData createFromParcel(Parcel parcel) {
            return new PopularAirlinesViewData(parcel.readString(), parcel.readString(), parcel.readInt());
        }

        @Override
        public PopularAirlinesViewData[] newArray(int size) {
            return new PopularAirlinesViewData[size];
        }
    };

    public final String iconUrl;
    public final String name;
    public final int percent;

    /**
     * Both strings must be non-null; because createFromParcel passes readString results straight
     * in, a parcel holding a null string throws here instead of producing an instance.
     */
    public PopularAirlinesViewData(String iconUrl, String name, int percent) {
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        Intrinsics.checkNotNullParameter(name, "name");
        this.iconUrl = iconUrl;
        this.name = name;
        this.percent = percent;
    }

    public final int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopularAirlinesViewData)) {
            return false;
        }
        PopularAirlinesViewData popularAirlinesViewData = (PopularAirlinesViewData) obj;

        if (!Intrinsics.areEqual(this.iconUrl, popularAirlinesViewData.iconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, popularAirlinesViewData.name)) {
            return false;
        }
        return this.percent == popularAirlinesViewData.percent;
    }

    public int hashCode() {
        // Starts from iconUrl's hash times 31, folds name in through HashUtils.combine with 31 as
        // its multiplier argument, then adds percent, whose Integer.hashCode is the int itself.
        int hash = HashUtils.combine(this.iconUrl.hashCode() * 31, 31, this.name);
        return Integer.hashCode(this.percent) + hash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PopularAirlinesViewData(iconUrl=");
        sb.append(this.iconUrl).append(", name=").append(this.name).append(", percent=");

        return sb.append(this.percent).append(')').toString();
    }

    /**
     * The write order iconUrl, name, percent is the wire format; flags is not consulted.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.name);
        parcel.writeInt(this.percent);
    }
}
