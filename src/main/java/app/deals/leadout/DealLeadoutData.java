/*
 * Carries a booked deal to the leadout screen: a deep link, booking id, shop name, price and
 * tracking source, all non-null except the primitive price. It is Parcelable through
 * DealParcelCreator kind 0, which reads the fields back in the exact order writeToParcel emits
 * them. Both equals and hashCode cover all five fields, so equal values always hash alike.
 */
package app.deals.leadout;

import android.os.Parcel;
import android.os.Parcelable;

import app.network.Utils2;

import de.zalmebex.android.flight.ui.leadout.LeadoutData;

import kotlin.jvm.internal.Intrinsics;

import app.navigation3.HashUtils;

public final /* data */ class DealLeadoutData extends LeadoutData {
    public static final Parcelable.Creator<DealLeadoutData> CREATOR = new DealParcelCreator(0);

    public final String dealTrackedFrom;
	public final String bookingId;
	public final String shopName;
	public final float price;
	public final String deeplink;

    public DealLeadoutData(String deeplink, String bookingId, String shopName, float price, String dealTrackedFrom) {
        // The deep link also serves as the LeadoutData base value; the null checks below run only
        // after the base constructor returns.
        super(deeplink);
        Intrinsics.checkNotNullParameter(deeplink, "deeplink");
        Intrinsics.checkNotNullParameter(bookingId, "bookingId");
        Intrinsics.checkNotNullParameter(shopName, "shopName");
        Intrinsics.checkNotNullParameter(dealTrackedFrom, "dealTrackedFrom");
        this.deeplink = deeplink;
        this.bookingId = bookingId;
        this.shopName = shopName;
        this.price = price;
        this.dealTrackedFrom = dealTrackedFrom;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DealLeadoutData)) {
            return false;
        }
        DealLeadoutData dealLeadoutData = (DealLeadoutData) obj;
        if (!Intrinsics.areEqual(this.deeplink, dealLeadoutData.deeplink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookingId, dealLeadoutData.bookingId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shopName, dealLeadoutData.shopName)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, which == does
        // not.
        if (Float.compare(this.price, dealLeadoutData.price) != 0) {
            return false;
        }
        return Intrinsics.areEqual(this.dealTrackedFrom, dealLeadoutData.dealTrackedFrom);
    }

    @Override
    public int hashCode() {
		// Folds deeplink, bookingId and shopName through HashUtils.combine with factor 31, adds
		// the price hash, multiplies by 31 and adds dealTrackedFrom last.
		return dealTrackedFrom.hashCode() + (Float.hashCode(price) + HashUtils.combine(HashUtils.combine(deeplink.hashCode() * 31, 31, bookingId), 31, shopName)) * 31;
    }

    @Override
    public String toString() {
        return Utils2.appendStringChar(new StringBuilder("Deal(deeplink=").append(this.deeplink).append(", bookingId=").append(this.bookingId).append(", shopName=").append(this.shopName).append(", price=").append(this.price).append(", dealTrackedFrom="), this.dealTrackedFrom, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Field order is deeplink, bookingId, shopName, price, dealTrackedFrom; changing it breaks
        // the matching read in DealParcelCreator.
        parcel.writeString(this.deeplink);
        parcel.writeString(this.bookingId);
        parcel.writeString(this.shopName);
        parcel.writeFloat(this.price);
        parcel.writeString(this.dealTrackedFrom);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
