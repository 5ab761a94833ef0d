/*
 * Suggester entry wrapping a RouteAirports search history that is checked to be non-null on entry;
 * equality and hash depend on that object only.
 */
package app.suggester2;

import kotlin.jvm.internal.Intrinsics;

import app.offers.RouteAirports;

public final class SuggesterLastSearches extends SuggesterItem {

    public final RouteAirports compoundAirportSearchHistory;

    public final int labelResId;

    public SuggesterLastSearches(RouteAirports routeAirports) {
        // Throws before any field is set when the history is null.
        Intrinsics.checkNotNullParameter(routeAirports, "compoundAirportSearchHistory");
        this.compoundAirportSearchHistory = routeAirports;
        // The label id comes from routeDetails.id; this dereferences the argument, so no
        // instance is built with a null one.
        this.labelResId = routeAirports.routeDetails.id;
    }

    @Override
    public final int getLabelResId() {
        return this.labelResId;
    }

    /**
     * An arrival or departure entry wrapping the same history is still not equal, because the type
     * test fails first.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SuggesterLastSearches) && Intrinsics.areEqual(this.compoundAirportSearchHistory, ((SuggesterLastSearches) obj).compoundAirportSearchHistory);
        }
        return true;
    }

    /**
     * Never sees a null history, since the constructor rejects one.
     */
    @Override
    public final int hashCode() {
        return this.compoundAirportSearchHistory.hashCode();
    }

    @Override
    public final String toString() {
        return "SuggesterLastSearches(compoundAirportSearchHistory=" + this.compoundAirportSearchHistory + ")";
    }
}
