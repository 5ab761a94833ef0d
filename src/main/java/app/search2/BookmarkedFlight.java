/*
 * Pairs a compound flight with the search it came from, as a value object whose equality and hash
 * cover both parts.
 */
package app.search2;

import de.zalmebex.android.flight.ui.search.models.Search;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkedFlight {
    public final CompoundFlight flight;
    public final Search search;
    
    /**
     * Only flight is null-checked. hashCode treats a null search as 0, so a BookmarkedFlight
     * with a null search can still be hashed.
     */
    public BookmarkedFlight(final Search search, final CompoundFlight flight) {
        Intrinsics.checkNotNullParameter((Object)flight, "flight");
        this.search = search;
        this.flight = flight;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof BookmarkedFlight)) {
            return false;
        }
        else {
            final BookmarkedFlight bookmarkedFlight = (BookmarkedFlight)o;
            // Null-safe for search, so two bookmarks with null searches and equal flights are
            // equal.
            return Intrinsics.areEqual((Object)this.search, (Object)bookmarkedFlight.search) && Intrinsics.areEqual((Object)this.flight, (Object)bookmarkedFlight.flight);
        }
    }
    
    @Override
    public final int hashCode() {
        // Example: a null search and a flight hashing to 7 give 0 * 31 + 7 = 7, and a search
        // hashing to 2 gives 2 * 31 + 7 = 69.
        return (this.search == null ? 0 : this.search.hashCode()) * 31 + this.flight.hashCode();
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("BookmarkedFlight(search=");
        sb.append(this.search);
        sb.append(", flight=");
        sb.append(this.flight);
        sb.append(')');
        return sb.toString();
    }
}
