/*
 * Payment method filter row. Its name, price and icon URL become the base label, sub-label and
 * url, and its code becomes the item code. equals and hashCode cover all six payment fields but
 * none of the base's mutable flags.
 */
package app.flight.results;

import app.navigation3.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import app.network.Utils2;

public final class FilterListViewItemPayment extends FilterListViewItem {
    public final String code;
    public final String iconUrl;
    public final boolean isActive;
    public final boolean isSelected;
    public final String name;
    public final String price;

    public FilterListViewItemPayment(String name, String code, String price, String iconUrl, boolean isActive, boolean isSelected) {
        // Mask 192 lacks bit 32, so the base enabled flag takes isSelected, while the base
        // selected flag takes isActive. Bit 64 sets expanded to true. A null price fails in the
        // base as subLabel.
        super(name, price, iconUrl, isActive, code, isSelected, 192);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        this.name = name;
        this.code = code;
        this.price = price;
        this.iconUrl = iconUrl;
        this.isActive = isActive;
        this.isSelected = isSelected;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterListViewItemPayment)) {
            return false;
        }
        FilterListViewItemPayment filterListViewItemPayment = (FilterListViewItemPayment) obj;
        return Intrinsics.areEqual(this.name, filterListViewItemPayment.name) && Intrinsics.areEqual(this.code, filterListViewItemPayment.code) && Intrinsics.areEqual(this.price, filterListViewItemPayment.price) && Intrinsics.areEqual(this.iconUrl, filterListViewItemPayment.iconUrl) && this.isActive == filterListViewItemPayment.isActive && this.isSelected == filterListViewItemPayment.isSelected;
    }

    public final int hashCode() {
        // Folds in name, code, price and icon URL, then isActive, then adds isSelected. These are
        // the same fields equals compares, so equal rows hash alike.
        return Boolean.hashCode(this.isSelected) + HashUtils.addHash(HashUtils.combine(HashUtils.combine(HashUtils.combine(this.name.hashCode() * 31, 31, this.code), 31, this.price), 31, this.iconUrl), this.isActive, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FilterListViewItemPayment(name=");
        sb.append(this.name);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", iconUrl=");
        sb.append(this.iconUrl);
        sb.append(", isActive=");
        sb.append(this.isActive);
        sb.append(", isSelected=");
        return Utils2.appendValue(sb, this.isSelected, ')');
    }
}
