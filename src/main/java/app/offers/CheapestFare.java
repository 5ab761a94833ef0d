/*
 * Mutable fare entry pairing a station with a starting price and an active flag; identity rests on
 * station and price only, so flipping active never changes equality or the hash.
 */
package app.offers;

import kotlin.jvm.internal.Intrinsics;

import app.search2.Payment;

import app.network.Utils2;

public final class CheapestFare {
    public Payment station;
    public double fromPrice;
    public boolean active;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheapestFare)) {
            return false;
        }
        CheapestFare cheapestFare = (CheapestFare) other;
        // Double.compare makes NaN equal to NaN and tells 0.0 from -0.0, unlike ==.
        return Intrinsics.areEqual(this.station, cheapestFare.station) && Double.compare(this.fromPrice, cheapestFare.fromPrice) == 0;
    }


    @Override
    public final int hashCode() {
        // Requires station to be set, since there is no constructor to enforce it, although equals
        // accepts a null station.
        return Double.hashCode(this.fromPrice) + (this.station.hashCode() * 31);
    }


    @Override
    public final String toString() {
        StringBuilder x = new StringBuilder("(");
        x.append(this.station);
        x.append(", fromPrice = ");
        x.append(this.fromPrice);
        x.append(", active = ");
        return Utils2.appendValue(x, this.active, ')');
    }
}
