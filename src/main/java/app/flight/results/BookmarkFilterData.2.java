package app.flight.results;

import app.network.Utils2;

/**
 * Value holder compared by all three fields.
 */
public final class BookmarkFilterData {
    public final int countFilters;
    public final boolean isBookmarked;
    public final boolean notifyNewInfo;

    /**
     * The constructor takes the count first, unlike the order used in equals and toString.
     * Swapping the two booleans still compiles.
     */
    public BookmarkFilterData(int i, boolean z, boolean z2) {
        this.isBookmarked = z;
        this.countFilters = i;
        this.notifyNewInfo = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookmarkFilterData)) {
            return false;
        }
        BookmarkFilterData bookmarkFilterData = (BookmarkFilterData) obj;
        return this.isBookmarked == bookmarkFilterData.isBookmarked && this.countFilters == bookmarkFilterData.countFilters && this.notifyNewInfo == bookmarkFilterData.notifyNewInfo;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.notifyNewInfo) + Utils2.combineHash(this.countFilters, Boolean.hashCode(this.isBookmarked) * 31, 31);
    }

    @Override
    public final String toString() {
        // The label reads "Data", not the class name.
        StringBuilder sb = new StringBuilder("Data(isBookmarked=");
        sb.append(this.isBookmarked);
        sb.append(", countFilters=");
        sb.append(this.countFilters);
        sb.append(", notifyNewInfo=");
        return Utils2.appendValue(sb, this.notifyNewInfo, ')');
    }
}
