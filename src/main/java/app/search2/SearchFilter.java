/*
 * Predicate that matches a Search only when it agrees with a stored reference search on every
 * field: passenger counts, flight type, comfort class, both routes' IATA codes and both start
 * dates.
 */
package app.search2;

import filters.Predicate;
import kotlin.jvm.internal.Intrinsics;
import de.zalmebex.android.flight.ui.search.models.Search;

public final class SearchFilter implements Predicate {
    public final Search search;

    public SearchFilter(Search search) {
        this.search = search;
    }

    @Override
    public final boolean matches(Object data) {
        Search search = (Search) data;
        // The argument must be a Search, because the cast comes before the non-null check.
        Intrinsics.checkNotNullParameter(search, "data");
        Search search2 = this.search;
        // A null stored search never matches. Enum fields compare by identity and the rest with
        // null-safe equality, so two searches that both lack a return leg still match.
        if (search2 == null || search.numberOfAdults != search2.numberOfAdults || search.numberOfChildren != search2.numberOfChildren || search.numberOfInfants != search2.numberOfInfants || search.flightType != search2.flightType || search.comfortClass != search2.comfortClass || !Intrinsics.areEqual(search.outboundAirportStartIata, search2.outboundAirportStartIata) || !Intrinsics.areEqual(search.outboundAirportArrivalIata, search2.outboundAirportArrivalIata) || !Intrinsics.areEqual(search.outboundStartDate, search2.outboundStartDate) || !Intrinsics.areEqual(search.returnAirportStartIata, search2.returnAirportStartIata) || !Intrinsics.areEqual(search.returnAirportArrivalIata, search2.returnAirportArrivalIata) || !Intrinsics.areEqual(search.returnStartDate, search2.returnStartDate)) {
            return false;
        }
        return true;
    }
}
