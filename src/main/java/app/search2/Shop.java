/*
 * Describes a shop by id, name, optional logo and optional weight, as a value object whose
 * equality and hash cover all four fields.
 */
package app.search2;

import app.navigation3.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class Shop {
    public final int id;
    /**
     * Logo, name and weight are mutable yet part of equals and hashCode. A shop must therefore
     * leave any hash-based collection before one of them changes.
     */
    public String logo;
    public String name;
    public Double weight;
    
    /**
     * Only name is null-checked; logo and weight may be null.
     */
    public Shop(String logo, final String name, final int id, final Double weight) {
        Intrinsics.checkNotNullParameter((Object)name, "name");
        this.id = id;
        this.logo = logo;
        this.name = name;
        this.weight = weight;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof Shop)) {
            return false;
        }
        else {
            final Shop shop = (Shop)o;
            return this.id == shop.id && Intrinsics.areEqual((Object)this.logo, (Object)shop.logo) && Intrinsics.areEqual((Object)this.name, (Object)shop.name) && Intrinsics.areEqual((Object)this.weight, (Object)shop.weight);
        }
    }
    
    @Override
    public final int hashCode() {
        final int hashCode = Integer.hashCode(this.id);
        final String logo = this.logo;
        int hashCode2;
        final int n = hashCode2 = 0;
        if (logo == null) {
            hashCode2 = n;
        }
        else {
            hashCode2 = logo.hashCode();
        }
        // A null logo and a null weight add 0. Example: id 3 with no logo gives (3 * 31 + 0) * 31
        // = 2883 before name is folded in through HashUtils.
        int hashCode3 = HashUtils.addStringHash((hashCode * 31 + hashCode2) * 31, 31, this.name);
        final Double weight = this.weight;
        if (weight != null) {
            hashCode3 += weight.hashCode();
        }
        return hashCode3;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Shop(id=");
        sb.append(this.id);
        sb.append(", logo=");
        sb.append(this.logo);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", weight=");
        sb.append(this.weight);
        sb.append(')');
        return sb.toString();
    }
}
