/*
 * Immutable value holding attribution data from a deep link or price alert. Each of its four
 * fields may be null, and equality and hashing cover all four.
 */
package app.analytics2;

import android.net.Uri;

public final class RemoteTrackingData {

    public final Uri deepLinkUri;

    public final String priceAlertIdCamp;

    public final String priceAlertVisitorId;
    public final Boolean migrateFromHotel;

    /**
     * The bits of i force an argument to null whatever was passed: 2 clears uri, 4 clears str, 8
     * clears str2 and 16 clears bool. Bit 1 is never tested. For example, i = 6 keeps only str2
     * and bool.
     */
    public RemoteTrackingData(Uri uri, String str, String str2, Boolean bool, int i) {
        uri = (i & 2) != 0 ? null : uri;
        str = (i & 4) != 0 ? null : str;
        String str3 = (i & 8) != 0 ? null : str2;
        bool = (i & 16) != 0 ? null : bool;
        this.deepLinkUri = uri;
        this.priceAlertIdCamp = str;
        this.priceAlertVisitorId = str3;
        this.migrateFromHotel = bool;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteTrackingData)) {
            return false;
        }
        RemoteTrackingData attribution = (RemoteTrackingData) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.deepLinkUri, attribution.deepLinkUri) && kotlin.jvm.internal.Intrinsics.areEqual(this.priceAlertIdCamp, attribution.priceAlertIdCamp) && kotlin.jvm.internal.Intrinsics.areEqual(this.priceAlertVisitorId, attribution.priceAlertVisitorId) && kotlin.jvm.internal.Intrinsics.areEqual(this.migrateFromHotel, attribution.migrateFromHotel);
    }

    @Override
    public final int hashCode() {
        // Hashing starts from the fixed seed 2043249450. For each field in turn it adds the
        // field's hash, or 0 for null, and multiplies by 31, except after the last field.
        Uri uri = this.deepLinkUri;
        int iHashCode2 = (2043249450 + (uri == null ? 0 : uri.hashCode())) * 31;
        String str = this.priceAlertIdCamp;
        int iHashCode3 = (iHashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.priceAlertVisitorId;
        int iHashCode4 = (iHashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Boolean bool = this.migrateFromHotel;
        return iHashCode4 + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The appVersion part is fixed text, not a field, so it is the same for every instance and
        // plays no part in equals.
        return "RemoteTrackingData(appVersion=6.0.33, deepLinkUri=" + this.deepLinkUri + ", priceAlertIdCamp=" + this.priceAlertIdCamp + ", priceAlertVisitorId=" + this.priceAlertVisitorId + ", migrateFromHotel=" + this.migrateFromHotel + ")";
    }
}
