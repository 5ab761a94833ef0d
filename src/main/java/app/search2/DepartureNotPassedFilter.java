/*
 * Accepts a search only while its updatedAt time plus ten minutes lies after the current local
 * time.
 */
package app.search2;

import filters.Predicate;

import de.zalmebex.android.flight.ui.search.models.Search;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;

public final class DepartureNotPassedFilter implements Predicate {
    public final int leadMinutes;
    
    public DepartureNotPassedFilter() {
        this.leadMinutes = 10;
    }
    
    @Override
    public final boolean matches(final Object o) {
        final Search search = (Search)o;
        Intrinsics.checkNotNullParameter((Object)search, "data");
        final Date updatedAt = search.updatedAt;
        // A null updatedAt rejects the search. Example: a search updated at 12:00 passes at 12:05
        // and fails at 12:10 or later.
        return updatedAt != null && new LocalDateTime(updatedAt).plusMinutes(this.leadMinutes).isAfter(LocalDateTime.now());
    }
}
