package app.flight.results;

/**
 * Holds the bookmark state and filter count, and both take part in equality and the hash. toString
 * prints the name Data.
 */
public final class BookmarkFilterData {
    public final int countFilters;
    public final boolean isBookmarked;

    public BookmarkFilterData(int countFilters, boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
        this.countFilters = countFilters;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookmarkFilterData)) {
            return false;
        }
        BookmarkFilterData object = (BookmarkFilterData) other;
        return isBookmarked == object.isBookmarked && countFilters == object.countFilters;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so bookmarked with 2 filters
        // hashes to 1231*31+2 = 38163.
        int result = Boolean.hashCode(isBookmarked);
        result = result * 31 + Integer.hashCode(countFilters);
        return result;
    }

    public String toString() {
        return "Data(isBookmarked=" + isBookmarked + ", countFilters=" + countFilters + ")";
    }
}
