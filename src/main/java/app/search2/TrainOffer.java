/*
 * Holds one train offer: booking id, shop, currency, deep link, total price, outbound dates and
 * times, and optional return dates and times. Equality and hashing cover every field except
 * trainOfferId. The hash folds the fields in constructor order with factor 31.
 */
package app.search2;

import app.navigation3.HashUtils;
import app.network.Utils2;

import java.io.Serializable;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * trainOfferId is outside equals, hashCode and toString, so it can be set without changing the
 * identity of the offer.
 */
public final class TrainOffer implements Serializable {
    /**
     * The only mutable field. No serialVersionUID is declared, so Java derives one from the class
     * shape, and changing the fields changes it.
     */
    public Long trainOfferId;
    public final String bookingId;
    public final int shopId;
    public final String currencyCode;
    public final String deepLink;
    public final double totalPrice;
    public final Date outboundStartDate;
    public final long outboundStartTime;
    public final Date outboundArrivalDate;
    public final long outboundArrivalTime;
    /**
     * All return-leg fields are nullable and count as 0 in hashCode, so an offer without a return
     * leg still hashes.
     */
    public final Date returnStartDate;
    public final Long returnStartTime;
    public final Date returnArrivalDate;
    public final Long returnArrivalTime;
    public final Long trainrideId;
    
    /**
     * Only bookingId, currencyCode and deepLink are null-checked. The outbound dates are not, but
     * hashCode reads them directly and needs them non-null.
     */
    public TrainOffer(final String bookingId, final Long trainrideId, final int shopId, final String currencyCode, final String deepLink, final double totalPrice, final Date outboundStartDate, final long outboundStartTime, final Date outboundArrivalDate, final long outboundArrivalTime, final Date returnStartDate, final Long returnStartTime, final Date returnArrivalDate, final Long returnArrivalTime) {
        Intrinsics.checkNotNullParameter((Object)bookingId, "bookingId");
        Intrinsics.checkNotNullParameter((Object)currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter((Object)deepLink, "deepLink");
        this.bookingId = bookingId;
        this.trainrideId = trainrideId;
        this.shopId = shopId;
        this.currencyCode = currencyCode;
        this.deepLink = deepLink;
        this.totalPrice = totalPrice;
        // Keeps the caller's Date objects, so changing one of them later changes this offer's
        // equality and hash.
        this.outboundStartDate = outboundStartDate;
        this.outboundStartTime = outboundStartTime;
        this.outboundArrivalDate = outboundArrivalDate;
        this.outboundArrivalTime = outboundArrivalTime;
        this.returnStartDate = returnStartDate;
        this.returnStartTime = returnStartTime;
        this.returnArrivalDate = returnArrivalDate;
        this.returnArrivalTime = returnArrivalTime;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof TrainOffer)) {
            return false;
        }
        else {
            final TrainOffer trainOffer = (TrainOffer)o;
            // Compares totalPrice with Double.compare, consistent with Double.hashCode: NaN equals
            // NaN and 0.0 differs from -0.0. Dates compare through Date.equals, that is by
            // millisecond time.
            return Intrinsics.areEqual((Object)this.bookingId, (Object)trainOffer.bookingId) && Intrinsics.areEqual((Object)this.trainrideId, (Object)trainOffer.trainrideId) && this.shopId == trainOffer.shopId && Intrinsics.areEqual((Object)this.currencyCode, (Object)trainOffer.currencyCode) && Intrinsics.areEqual((Object)this.deepLink, (Object)trainOffer.deepLink) && Double.compare(this.totalPrice, trainOffer.totalPrice) == 0 && Intrinsics.areEqual((Object)this.outboundStartDate, (Object)trainOffer.outboundStartDate) && this.outboundStartTime == trainOffer.outboundStartTime && Intrinsics.areEqual((Object)this.outboundArrivalDate, (Object)trainOffer.outboundArrivalDate) && this.outboundArrivalTime == trainOffer.outboundArrivalTime && Intrinsics.areEqual((Object)this.returnStartDate, (Object)trainOffer.returnStartDate) && Intrinsics.areEqual((Object)this.returnStartTime, (Object)trainOffer.returnStartTime) && Intrinsics.areEqual((Object)this.returnArrivalDate, (Object)trainOffer.returnArrivalDate) && Intrinsics.areEqual((Object)this.returnArrivalTime, (Object)trainOffer.returnArrivalTime);
        }
    }
    
    @Override
    public final int hashCode() {
        // Example: bookingId hash b and a null trainrideId give n2 = (b * 31 + 0) * 31.
        final int hashCode = this.bookingId.hashCode() * 31;
        int n = 0;
        final Long trainrideId = this.trainrideId;
        int hashCode2;
        if (trainrideId == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = trainrideId.hashCode();
        }
        final int n2 = (hashCode + hashCode2) * 31;
        // Folds shopId, currencyCode and deepLink into n2 through HashUtils, passing factor 31
        // each time.
        final int b = HashUtils.addStringHash(HashUtils.addStringHash(HashUtils.addHash(n2, 31, this.shopId), 31, this.currencyCode), 31, this.deepLink);
        // Adds totalPrice through Double.hashCode, which XORs the two halves of its raw bits,
        // before the next multiply.
        final int n3 = (Double.hashCode(this.totalPrice) + b) * 31;
        final int n4 = (this.outboundStartDate.hashCode() + n3) * 31;
        // Each outbound time enters through HashUtils.addHash right after its matching date.
        final int c = HashUtils.addHash(n4, 31, this.outboundStartTime);
        final int n5 = (this.outboundArrivalDate.hashCode() + c) * 31;
        final int c1 = HashUtils.addHash(n5, 31, this.outboundArrivalTime);
        int hashCode5;
        if (this.returnStartDate == null) {
            hashCode5 = 0;
        }
        else {
            hashCode5 = this.returnStartDate.hashCode();
        }
        final Long returnStartTime = this.returnStartTime;
        int hashCode6;
        if (returnStartTime == null) {
            hashCode6 = 0;
        }
        else {
            hashCode6 = returnStartTime.hashCode();
        }
        int hashCode7;
        if (this.returnArrivalDate == null) {
            hashCode7 = 0;
        }
        else {
            hashCode7 = this.returnArrivalDate.hashCode();
        }
        final Long returnArrivalTime = this.returnArrivalTime;
        if (returnArrivalTime != null) {
            n = returnArrivalTime.hashCode();
        }
        // With no return leg all four return terms are 0, so the result is c1 * 31 * 31 * 31 * 31
        // = c1 * 923521, wrapping on int overflow.
        return (((c1 + hashCode5) * 31 + hashCode6) * 31 + hashCode7) * 31 + n;
    }
    
    @Override
    public final String toString() {
        // Lists every field except trainOfferId, in constructor order.
        final StringBuilder sb = new StringBuilder("TrainOffer(bookingId=");
        sb.append(this.bookingId);
        sb.append(", trainrideId=");
        sb.append(this.trainrideId);
        sb.append(", shopId=");
        sb.append(this.shopId);
        sb.append(", currencyCode=");
        sb.append(this.currencyCode);
        sb.append(", deepLink=");
        sb.append(this.deepLink);
        sb.append(", totalPrice=");
        sb.append(this.totalPrice);
        sb.append(", outboundStartDate=");
        sb.append(this.outboundStartDate);
        sb.append(", outboundStartTime=");
        sb.append(this.outboundStartTime);
        sb.append(", outboundArrivalDate=");
        sb.append(this.outboundArrivalDate);
        sb.append(", outboundArrivalTime=");
        sb.append(this.outboundArrivalTime);
        sb.append(", returnStartDate=");
        sb.append(this.returnStartDate);
        sb.append(", returnStartTime=");
        sb.append(this.returnStartTime);
        sb.append(", returnArrivalDate=");
        sb.append(this.returnArrivalDate);
        sb.append(", returnArrivalTime=");
        sb.append(this.returnArrivalTime);
        sb.append(')');
        return sb.toString();
    }
}
