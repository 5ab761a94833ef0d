/*
 * Airline filter row. Its name, price and logo URL become the base row's label, sub-label and url,
 * its IATA code becomes the item code, and its active flag becomes the base selected flag.
 * Equality and hashing use only the five airline fields, so changing the base's mutable flags
 * never changes them.
 */
package app.flight.results;

import app.navigation3.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import app.network.Utils2;

public final class FilterListViewItemAirline extends FilterListViewItem {
    public final boolean isActive;
    public final String name;
    public final String iata;
    public final String price;
    public final String iconUrl;

    public FilterListViewItemAirline(String name, String iata, String price, String iconUrl, boolean isActive) {
        // Mask 224 keeps iata as the item code and sets enabled and expanded to true, so the false
        // passed here has no effect. The base checks its own arguments first, so a null price
        // fails there as subLabel before the checks below run.
        super(name, price, iconUrl, isActive, iata, false, 224);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(iata, "iata");
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        this.name = name;
        this.iata = iata;
        this.price = price;
        this.iconUrl = iconUrl;
        this.isActive = isActive;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterListViewItemAirline)) {
            return false;
        }
        FilterListViewItemAirline filterListViewItemAirline = (FilterListViewItemAirline) obj;
        return Intrinsics.areEqual(this.name, filterListViewItemAirline.name) && Intrinsics.areEqual(this.iata, filterListViewItemAirline.iata) && Intrinsics.areEqual(this.price, filterListViewItemAirline.price) && Intrinsics.areEqual(this.iconUrl, filterListViewItemAirline.iconUrl) && this.isActive == filterListViewItemAirline.isActive;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isActive) + HashUtils.combine(HashUtils.combine(HashUtils.combine(this.name.hashCode() * 31, 31, this.iata), 31, this.price), 31, this.iconUrl);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FilterListViewItemAirline(name=");
        sb.append(this.name);
        sb.append(", iata=");
        sb.append(this.iata);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", iconUrl=");
        sb.append(this.iconUrl);
        sb.append(", isActive=");
        return Utils2.appendValue(sb, this.isActive, ')');
    }
}
