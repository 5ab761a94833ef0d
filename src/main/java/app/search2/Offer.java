/*
 * Serializable booking offer for a flight. It holds a booking id, an optional flight id, a
 * currency code, a deep link, a total price, a shop id and optional baggage info, plus three
 * mutable fields. equals, hashCode and toString cover only the seven constructor fields.
 * bookingRef, insured and confirmed can therefore change without affecting equality or the hash.
 */
package app.search2;

import java.io.Serializable;

import app.navigation3.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class Offer implements Serializable {

    public final String bookingId;
    public final Long flightId;
    public final String currencyCode;
    public final String deepLink;
    public final double totalPrice;
    public final int shopId;
    public final Integer baggageInfo;
    /**
     * The constructor leaves these three at null, null and false. They are mutable and are left
     * out of equals and hashCode.
     */
    public Long bookingRef;
    public Boolean insured;
    public boolean confirmed;

    public Offer(String bookingId, Long flightId, String currencyCode, String deepLink, double totalPrice, int shopId, Integer baggageInfo) {
        // bookingId, currencyCode and deepLink are required, while flightId and baggageInfo may be
        // null.
        Intrinsics.checkNotNullParameter(bookingId, "bookingId");
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        this.bookingId = bookingId;
        this.flightId = flightId;
        this.currencyCode = currencyCode;
        this.deepLink = deepLink;
        this.totalPrice = totalPrice;
        this.shopId = shopId;
        this.baggageInfo = baggageInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Offer)) {
            return false;
        }
        Offer offer = (Offer) other;
        String bookingId = offer.bookingId;
        if (!Intrinsics.areEqual(this.bookingId, bookingId)) {
            return false;
        }
        Long flightId = offer.flightId;
        if (!Intrinsics.areEqual(this.flightId, flightId)) {
            return false;
        }
        String currencyCode = offer.currencyCode;
        if (!Intrinsics.areEqual(this.currencyCode, currencyCode)) {
            return false;
        }
        String deepLink = offer.deepLink;
        if (!Intrinsics.areEqual(this.deepLink, deepLink)) {
            return false;
        }
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches Double.hashCode below.
        if (Double.compare(this.totalPrice, offer.totalPrice) != 0) {
            return false;
        }
        int shopId = offer.shopId;
        if (this.shopId != shopId) {
            return false;
        }
        Integer baggageInfo = offer.baggageInfo;
        if (!Intrinsics.areEqual(this.baggageInfo, baggageInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.bookingId.hashCode() * 31;
        Long flightId = this.flightId;
        // A null flightId adds 0 before the next multiply by 31.
        int hash1 = (result + (flightId == null ? 0 : flightId.hashCode())) * 31;
        int hash2 = HashUtils.combine(HashUtils.combine(hash1, 31, this.currencyCode), 31, this.deepLink);
        int hash3 = (Double.hashCode(this.totalPrice) + hash2) * 31;
        // The int shopId is added as is before multiplying. With running hash h and shopId 7 the
        // step gives (h + 7) * 31.
        int hash4 = (this.shopId + hash3) * 31;
        Integer baggageInfo = this.baggageInfo;
        // baggageInfo is added last without a further multiply, and a null value contributes 0.
        return hash4 + (baggageInfo == null ? 0 : baggageInfo.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Offer(bookingId=");
        sb.append(this.bookingId);
        sb.append(", flightId=");
        sb.append(this.flightId);
        sb.append(", currencyCode=");
        sb.append(this.currencyCode);
        sb.append(", deepLink=");
        sb.append(this.deepLink);
        sb.append(", totalPrice=");
        sb.append(this.totalPrice);
        sb.append(", shopId=");
        sb.append(this.shopId);
        sb.append(", baggageInfo=");
        sb.append(this.baggageInfo);
        sb.append(')');
        return sb.toString();
    }
}
