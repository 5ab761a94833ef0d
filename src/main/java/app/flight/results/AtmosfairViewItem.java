/*
 * Carries two flags, isActive and isSelected, as an immutable value whose equality and hash depend
 * on both.
 */
package app.flight.results;

public final class AtmosfairViewItem {
    public final boolean isActive;
    public final boolean isSelected;

    public AtmosfairViewItem(boolean isActive, boolean isSelected) {
        this.isActive = isActive;
        this.isSelected = isSelected;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AtmosfairViewItem)) {
            return false;
        }
        AtmosfairViewItem object = (AtmosfairViewItem) other;
        return isActive == object.isActive && isSelected == object.isSelected;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so active and not selected
        // hashes to 1231*31+1237 = 39398.
        int result = Boolean.hashCode(isActive);
        result = result * 31 + Boolean.hashCode(isSelected);
        return result;
    }

    public String toString() {
        return "AtmosfairViewItem(isActive=" + isActive + ", isSelected=" + isSelected + ")";
    }
}
