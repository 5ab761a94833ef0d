/*
 * Fare entry for an airport option at a fixed starting price; option and price are set once at
 * construction while the active flag stays mutable and starts out true.
 */
package app.offers;

import kotlin.jvm.internal.Intrinsics;

import app.flight.data.Airport;

import app.network.Utils2;

public final class FixedFare {
    public final Airport option;
    public final double fromPrice;
    public boolean active;

    public FixedFare(Airport option, double fromPrice) {
        this.option = option;
        this.fromPrice = fromPrice;
        // New fares begin active; clearing the flag later does not affect equality, which compares
        // option and fromPrice only.
        this.active = true;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FixedFare)) {
            return false;
        }
        FixedFare fixedFare = (FixedFare) other;
        return Intrinsics.areEqual(this.option, fixedFare.option) && Double.compare(this.fromPrice, fixedFare.fromPrice) == 0;
    }


    @Override
    public final int hashCode() {
        // Combines fromPrice and option in the usual 31-multiplier form, so option must be
        // non-null.
        return Double.hashCode(this.fromPrice) + (this.option.hashCode() * 31);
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
