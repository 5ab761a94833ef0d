/*
 * Mutable fare entry pairing a shop with a starting price and active flag; equality and hash use
 * shop and price only.
 */
package app.offers;

import kotlin.jvm.internal.Intrinsics;

import app.search2.Shop;

import app.network.Utils2;

public final class ShopFare {
    public Shop shop;
    public double fromPrice;
    public boolean active;

    @Override
    public final boolean equals(Object other) {
        if ((this == other) == true) {
            return true;
        }
        if ((other instanceof ShopFare) == false) {
            return false;
        }


        // Each mismatch returns false at once; shop is checked before price, and areEqual treats
        // two null shops as equal.
        if (Intrinsics.areEqual(this.shop, ((ShopFare) other).shop) != true) {


            return false;
        }
        if (Double.compare(this.fromPrice, ((ShopFare) other).fromPrice) != 0) {


            return false;
        }
        return true;
    }


    @Override
    public final int hashCode() {
        // Consistent with equals since it mixes the same two fields; shop must be non-null.
        return Double.hashCode(this.fromPrice) + (this.shop.hashCode() * 31);
    }


    @Override
    public final String toString() {
        StringBuilder x = new StringBuilder("(");
        x.append(this.shop);
        x.append(", fromPrice = ");
        x.append(this.fromPrice);
        x.append(", active = ");
        return Utils2.appendValue(x, this.active, ')');
    }
}
