/*
 * Describes a payment option as a fee and a name tied to an optional offer id and an optional
 * train offer id. It is a value object with field-wise equality and hashing.
 */
package app.search2;

import app.network.Utils2;

import kotlin.jvm.internal.Intrinsics;

public final class Payment {
    /**
     * Mutable and left out of equals, hashCode and toString, so setting it never changes a
     * payment's identity.
     */
    public Long cachedOfferId;
    public final double fee;
    public final String name;
    public final Long offerId;
    public final Long trainOfferId;
    
    public Payment(final Long offerId, final Long trainOfferId, final double fee, final String name) {
        Intrinsics.checkNotNullParameter((Object)name, "name");
        this.offerId = offerId;
        this.trainOfferId = trainOfferId;
        this.fee = fee;
        this.name = name;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof Payment)) {
            return false;
        }
        else {
            final Payment payment = (Payment)o;
            // Compares fee with Double.compare, so NaN matches NaN and 0.0 differs from -0.0,
            // which agrees with Double.hashCode below.
            return Intrinsics.areEqual(this.offerId, payment.offerId) && Intrinsics.areEqual(this.trainOfferId, payment.trainOfferId) && Double.compare(this.fee, payment.fee) == 0 && Intrinsics.areEqual(this.name, payment.name);
        }
    }
    
    @Override
    public final int hashCode() {
        final Long offerId = this.offerId;
        int value2;
        // Null ids contribute 0. Example: a null offerId and trainOfferId 4 give 0 * 31 + 4 = 4,
        // and the fee and name are then folded in with factor 31.
        final int value = value2 = 0;
        if (offerId == null) {
            value2 = value;
        }
        else {
            value2 = offerId.hashCode();
        }
        final int n = value2 * 31;
        final Long trainOfferId = this.trainOfferId;
        int hashCode = value;
        if (trainOfferId != null) {
            hashCode = trainOfferId.hashCode();
        }
        return ((n + hashCode) * 31 + Double.hashCode(this.fee)) * 31 + this.name.hashCode();
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Payment(offerId=");
        sb.append(this.offerId);
        sb.append(", trainOfferId=");
        sb.append(this.trainOfferId);
        sb.append(", fee=");
        sb.append(this.fee);
        sb.append(", name=");
        return Utils2.appendStringChar(sb, this.name, ')');
    }
}
