/*
 * Pairs a CompoundOffer with the total price to show for it, as a value type whose equality, hash
 * and text cover both fields.
 */
package app.flight.search;

import app.offers.CompoundOffer;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DisplayedOffer {
    public final CompoundOffer compoundOffer;
    public final double displayedTotalPrice;

    public DisplayedOffer(CompoundOffer compoundOffer, double displayedTotalPrice) {
        this.compoundOffer = compoundOffer;
        this.displayedTotalPrice = displayedTotalPrice;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisplayedOffer)) {
            return false;
        }
        DisplayedOffer offer = (DisplayedOffer) other;
        // Double.compare treats two NaN prices as equal and 0.0 and -0.0 as different, which
        // matches Double.hashCode below.
        return Intrinsics.areEqual(this.compoundOffer, offer.compoundOffer) && Double.compare(this.displayedTotalPrice, offer.displayedTotalPrice) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes as 31 * offer hash + price hash; compoundOffer must be
        // non-null here.
        return (this.compoundOffer.hashCode() * 31) + Double.hashCode(this.displayedTotalPrice);
    }

    @NotNull
    @Override
    public final String toString() {
        return "DisplayedOffer(compoundOffer=" + this.compoundOffer + ", displayedTotalPrice=" + this.displayedTotalPrice + ')';
    }
}
