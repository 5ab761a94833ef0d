package app.flight.results;

/**
 * Holds the bookmark state, filter count and new-info flag, and all take part in equality and the hash. toString
 * prints the name Data.
 */
public final class BookmarkFilterData {
    public final int countFilters;
    public final boolean isBookmarked;
    public final boolean notifyNewInfo;

    public BookmarkFilterData(int countFilters, boolean isBookmarked) {
        this(countFilters, isBookmarked, false);
    }

    public BookmarkFilterData(int countFilters, boolean isBookmarked, boolean notifyNewInfo) {
        this.isBookmarked = isBookmarked;
        this.countFilters = countFilters;
        this.notifyNewInfo = notifyNewInfo;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookmarkFilterData)) {
            return false;
        }
        BookmarkFilterData object = (BookmarkFilterData) other;
        return isBookmarked == object.isBookmarked && countFilters == object.countFilters && notifyNewInfo == object.notifyNewInfo;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so bookmarked with 2 filters
        // gives 1231*31+2 = 38163 before the new-info flag is folded in.
        int result = Boolean.hashCode(isBookmarked);
        result = result * 31 + Integer.hashCode(countFilters);
        return result * 31 + Boolean.hashCode(notifyNewInfo);
    }

    public String toString() {
        return "Data(isBookmarked=" + isBookmarked + ", countFilters=" + countFilters + ", notifyNewInfo=" + notifyNewInfo + ")";
    }
}
