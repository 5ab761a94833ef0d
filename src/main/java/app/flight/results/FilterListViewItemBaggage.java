/*
 * Value of two flags for the baggage filter, active and selected, compared and hashed as a pair.
 * It does not extend FilterListViewItem.
 */
package app.flight.results;

import app.network.Utils2;

public final class FilterListViewItemBaggage {
    public final boolean isActive;
    public final boolean isSelected;

    /**
     * The first argument is isActive and the second is isSelected.
     */
    public FilterListViewItemBaggage(boolean z, boolean z2) {
        this.isActive = z;
        this.isSelected = z2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterListViewItemBaggage)) {
            return false;
        }
        FilterListViewItemBaggage filterListViewItemBaggage = (FilterListViewItemBaggage) obj;
        // Returns false as soon as the active flags differ, before comparing selection.
        if (this.isActive != filterListViewItemBaggage.isActive) {
            return false;
        }
        return this.isSelected == filterListViewItemBaggage.isSelected;
    }

    public final int hashCode() {
        // Example: isActive true and isSelected false give 1231 * 31 + 1237 = 39398.
        return Boolean.hashCode(this.isSelected) + (Boolean.hashCode(this.isActive) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FilterListViewItemBaggage(isActive=");
        sb.append(this.isActive);
        sb.append(", isSelected=");
        return Utils2.appendValue(sb, this.isSelected, ')');
    }
}
