/*
 * Pairs an offer with a shop and carries a raw list of further offers.
 */
package app.offers;

import kotlin.jvm.internal.Intrinsics;

import app.search2.Offer;
import app.search2.Shop;

import java.util.ArrayList;

public final class CompoundOffer {
    public Offer offer;
    public Shop shop;
    public ArrayList offers;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompoundOffer)) {
            return false;
        }
        CompoundOffer compoundOffer = (CompoundOffer) other;
        // Only offer and shop decide equality; the offers list is ignored here, in hashCode and in
        // toString, so objects with different lists still compare equal.
        return Intrinsics.areEqual(this.offer, compoundOffer.offer) && Intrinsics.areEqual(this.shop, compoundOffer.shop);
    }


    @Override
    public final int hashCode() {
        // Both offer and shop must be set before hashing.
        return this.shop.hashCode() + (this.offer.hashCode() * 31);
    }


    @Override
    public final String toString() {
        return "CompoundOffer(offer=" + this.offer + ", shop=" + this.shop + ")";
    }
}
