/*
 * Fare entry keyed solely by its airline option; price and active flag ride along but take no part
 * in equality.
 */
package app.offers;

import kotlin.jvm.internal.Intrinsics;

import app.flight.data.Airline2;

import app.network.Utils2;

public final class FareOffer {
    public Airline2 option;
    public double fromPrice;
    public boolean active;

    @Override
    public final boolean equals(Object other) {
        // A foreign type or null becomes null here, so the next check returns false without a
        // separate instanceof branch.
        if (!(other instanceof FareOffer)) {
            other = null;
        }
        FareOffer station = (FareOffer) other;
        return station != null && Intrinsics.areEqual(this.option, station.option);
    }


    @Override
    public final int hashCode() {
        // Matches equals by hashing option alone, so option must be non-null here.
        return this.option.hashCode();
    }


    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("(");
        sb.append(this.option);
        sb.append(", fromPrice = ");
        sb.append(this.fromPrice);
        sb.append(", active = ");
        return Utils2.appendValue(sb, this.active, ')');
    }
}
