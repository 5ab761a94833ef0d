/*
 * Carries a shop offer to the leadout screen as a Parcelable value of deep link, booking id, shop
 * name and price, rebuilt by DealParcelCreator kind 1. Equality and hashing cover all four fields.
 */
package app.deals.leadout;

import android.os.Parcel;
import android.os.Parcelable;

import de.zalmebex.android.flight.ui.leadout.LeadoutData;

import kotlin.jvm.internal.Intrinsics;

import app.navigation3.HashUtils;

public final /* data */ class OfferLeadoutData extends LeadoutData {
    public static final Parcelable.Creator<OfferLeadoutData> CREATOR = new DealParcelCreator(1);
    public final String bookingId;
    public final String shopName;
    public final String deeplink;
    public final float price;

    public OfferLeadoutData(String deeplink, String bookingId, String shopName, float price) {
        // The deep link is also given to the LeadoutData base constructor, which runs before the
        // null checks below.
        super(deeplink);
        Intrinsics.checkNotNullParameter(deeplink, "deeplink");
        Intrinsics.checkNotNullParameter(bookingId, "bookingId");
        Intrinsics.checkNotNullParameter(shopName, "shopName");
        this.deeplink = deeplink;
        this.bookingId = bookingId;
        this.shopName = shopName;
        this.price = price;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OfferLeadoutData)) {
            return false;
        }
        OfferLeadoutData offerLeadoutData = (OfferLeadoutData) obj;
        if (!Intrinsics.areEqual(this.deeplink, offerLeadoutData.deeplink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookingId, offerLeadoutData.bookingId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shopName, offerLeadoutData.shopName)) {
            return false;
        }
        // Float.compare makes NaN prices equal and keeps 0.0 and -0.0 apart.
        return Float.compare(this.price, offerLeadoutData.price) == 0;
    }

    @Override
    public int hashCode() {
        // Unlike DealLeadoutData, the price hash is added last with no further multiply, since no
        // field follows it.
        return Float.hashCode(this.price) + HashUtils.combine(HashUtils.combine(this.deeplink.hashCode() * 31, 31, this.bookingId), 31, this.shopName);
    }

    @Override
    public String toString() {
        return "Offer(deeplink=" + this.deeplink + ", bookingId=" + this.bookingId + ", shopName=" + this.shopName + ", price=" + this.price + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writes deeplink, bookingId, shopName, then price; DealParcelCreator kind 1 reads in this
        // order, and any reorder would swap the strings on restore.
        parcel.writeString(this.deeplink);
        parcel.writeString(this.bookingId);
        parcel.writeString(this.shopName);
        parcel.writeFloat(this.price);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
