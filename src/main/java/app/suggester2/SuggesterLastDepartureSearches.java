/*
 * Suggester entry wrapping a RouteAirports search history for departures; it matches the arrival
 * entry in form, but equality requires its own type.
 */
package app.suggester2;

import kotlin.jvm.internal.Intrinsics;

import app.offers.RouteAirports;

public final class SuggesterLastDepartureSearches extends SuggesterItem {

    public final RouteAirports compoundAirportSearchHistory;

    public final int labelResId;

    public SuggesterLastDepartureSearches(RouteAirports routeAirports) {
        this.compoundAirportSearchHistory = routeAirports;
        // Reads routeDetails.id for the label id, so null input or a null routeDetails throws
        // here.
        this.labelResId = routeAirports.routeDetails.id;
    }

    @Override
    public final int getLabelResId() {
        return this.labelResId;
    }

    /**
     * Only another departure entry can be equal, even when an entry of another type wraps the same
     * history; the label id is not compared.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SuggesterLastDepartureSearches) && Intrinsics.areEqual(this.compoundAirportSearchHistory, ((SuggesterLastDepartureSearches) obj).compoundAirportSearchHistory);
        }
        return true;
    }

    /**
     * Delegates to the wrapped history, matching equals.
     */
    @Override
    public final int hashCode() {
        return this.compoundAirportSearchHistory.hashCode();
    }

    @Override
    public final String toString() {
        return "SuggesterLastDepartureSearches(compoundAirportSearchHistory=" + this.compoundAirportSearchHistory + ")";
    }
}
