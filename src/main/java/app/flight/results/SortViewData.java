/*
 * Immutable state for the sort view: whether the trip is one way, the sort options, and the index
 * of the selected one. All three are compared and hashed.
 */
package app.flight.results;

import app.search2.FlightsOrderResources;

import app.network.Utils2;

public final class SortViewData {
    public final FlightsOrderResources items;
    public final boolean isOneway;
    public final int selectedIndex;

    public SortViewData(boolean z, FlightsOrderResources items, int i) {
        this.isOneway = z;
        this.items = items;
        this.selectedIndex = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SortViewData)) {
            return false;
        }
        SortViewData sortViewData = (SortViewData) obj;
        if (this.isOneway != sortViewData.isOneway) {
            return false;
        }
        // Calls items.equals directly, so items must be non-null for equality, and likewise for
        // hashing.
        return this.items.equals(sortViewData.items) && this.selectedIndex == sortViewData.selectedIndex;
    }

    public final int hashCode() {
        // Example: one-way true, an items hash of h and index 2 give (1231 * 31 + h) * 31 + 2.
        return Integer.hashCode(this.selectedIndex) + ((this.items.hashCode() + (Boolean.hashCode(this.isOneway) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SortViewData(isOneway=");
        sb.append(this.isOneway);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", selectedIndex=");
        return Utils2.appendValue(sb, this.selectedIndex, ')');
    }
}
