/*
 * View data pairing price-finder items with a one-way flag; equality and hash use both, and
 * toString prints the flag before the items.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;


import java.util.List;

public final class PriceFinderViewDataList {
    public final List calendarItems;
    public final boolean isOneway;

    public PriceFinderViewDataList(List list, boolean z) {
        // Must not be null; kept without copying, so later changes to the list show here.
        Intrinsics.checkNotNullParameter(list, "calendarItems");
        this.isOneway = z;
        this.calendarItems = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PriceFinderViewDataList)) {
            return false;
        }
        PriceFinderViewDataList priceFinderViewDataList = (PriceFinderViewDataList) obj;
        if (this.isOneway != priceFinderViewDataList.isOneway) {
            return false;
        }
        // Lists compare by equals, so the same items in the same order match even in different
        // list objects.
        return Intrinsics.areEqual(this.calendarItems, priceFinderViewDataList.calendarItems);
    }

    @Override
    public final int hashCode() {
        // Example: an empty list with isOneway false gives 1 + 1237 * 31 = 38348.
        return this.calendarItems.hashCode() + (Boolean.hashCode(this.isOneway) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PriceFinderViewDataList(isOneway=");
        sb.append(this.isOneway);
        sb.append(", calendarItems=");
        sb.append(this.calendarItems);
        sb.append(')');
        return sb.toString();
    }
}
