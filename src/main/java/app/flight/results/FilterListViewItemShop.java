/*
 * Shop filter row keyed only by name, price, icon URL and active flag, which equals and hashCode
 * compare. It has no item code of its own.
 */
package app.flight.results;

import app.navigation3.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import app.network.Utils2;

public final class FilterListViewItemShop extends FilterListViewItem {
    public final boolean isActive;
    public final String name;
    public final String price;
    public final String iconUrl;

    public FilterListViewItemShop(boolean isActive, String name, String price, String iconUrl) {
        // The item code is passed as null, but mask 240 sets bit 16, so the base stores "" instead
        // and its null check passes. Bits 32 and 64 make the row enabled and expanded. A null
        // price fails in the base as subLabel.
        super(name, price, iconUrl, isActive, null, false, 240);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        this.name = name;
        this.price = price;
        this.iconUrl = iconUrl;
        this.isActive = isActive;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterListViewItemShop)) {
            return false;
        }
        FilterListViewItemShop filterListViewItemShop = (FilterListViewItemShop) obj;
        return Intrinsics.areEqual(this.name, filterListViewItemShop.name) && Intrinsics.areEqual(this.price, filterListViewItemShop.price) && Intrinsics.areEqual(this.iconUrl, filterListViewItemShop.iconUrl) && this.isActive == filterListViewItemShop.isActive;
    }

    public final int hashCode() {
        // Folds in name, price and icon URL in order and adds the active flag last.
        return Boolean.hashCode(this.isActive) + HashUtils.combine(HashUtils.combine(this.name.hashCode() * 31, 31, this.price), 31, this.iconUrl);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FilterListViewItemShop(name=");
        sb.append(this.name);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", iconUrl=");
        sb.append(this.iconUrl);
        sb.append(", isActive=");
        return Utils2.appendValue(sb, this.isActive, ')');
    }
}
