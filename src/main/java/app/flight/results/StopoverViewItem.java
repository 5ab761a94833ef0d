/*
 * Active and selected flags for one stop-count option, compared and hashed as a pair.
 * StopoverViewItems holds one per option.
 */
package app.flight.results;

import app.network.Utils2;

public final class StopoverViewItem {
    public final boolean isActive;
    public final boolean isSelected;

    public StopoverViewItem(boolean z, boolean z2) {
        this.isActive = z;
        this.isSelected = z2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StopoverViewItem)) {
            return false;
        }
        StopoverViewItem stopoverViewItem = (StopoverViewItem) obj;
        // Returns false as soon as the active flags differ, before comparing selection.
        if (this.isActive != stopoverViewItem.isActive) {
            return false;
        }
        return this.isSelected == stopoverViewItem.isSelected;
    }

    public final int hashCode() {
        // Example: inactive and selected give 1237 * 31 + 1231 = 39578.
        return Boolean.hashCode(this.isSelected) + (Boolean.hashCode(this.isActive) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StoppsViewItem(isActive=");
        sb.append(this.isActive);
        sb.append(", isSelected=");
        return Utils2.appendValue(sb, this.isSelected, ')');
    }
}
