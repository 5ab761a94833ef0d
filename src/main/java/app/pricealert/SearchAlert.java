/*
 * Alert type bound to one Search: wraps it, rejects null, and delegates equality, hash and text to
 * that search.
 */
package app.pricealert;

import de.zalmebex.android.flight.ui.search.models.Search;

public final class SearchAlert extends AlertType {
    public final Search search;

    public SearchAlert(Search search) {
        // The check runs before assignment, so no instance ever holds a null search and hashCode
        // can dereference it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(search, "search");
        this.search = search;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SearchAlert searchAlert)) {
            return false;
        }

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.search, searchAlert.search)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.search.hashCode();
    }

    @Override
    public final String toString() {
        return "SearchAlert(search=" + this.search + ")";
    }

}
