/*
 * Suggester entry wrapping a RouteAirports search history for arrivals; equality and hash come
 * from that object alone.
 */
package app.suggester2;

import kotlin.jvm.internal.Intrinsics;

import app.offers.RouteAirports;

public final class SuggesterLastArrivalSearches extends SuggesterItem {

    public final RouteAirports compoundAirportSearchHistory;

    public final int labelResId;

    public SuggesterLastArrivalSearches(RouteAirports routeAirports) {
        this.compoundAirportSearchHistory = routeAirports;
        // The label id is read from routeDetails.id, so the argument and its routeDetails
        // must be non-null.
        this.labelResId = routeAirports.routeDetails.id;
    }

    @Override
    public final int getLabelResId() {
        return this.labelResId;
    }

    /**
     * labelResId is not compared; it is read from the wrapped object when the instance is built.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SuggesterLastArrivalSearches) && Intrinsics.areEqual(this.compoundAirportSearchHistory, ((SuggesterLastArrivalSearches) obj).compoundAirportSearchHistory);
        }
        return true;
    }

    /**
     * Like equals, looks only at the wrapped history.
     */
    @Override
    public final int hashCode() {
        return this.compoundAirportSearchHistory.hashCode();
    }

    @Override
    public final String toString() {
        return "SuggesterLastArrivalSearches(compoundAirportSearchHistory=" + this.compoundAirportSearchHistory + ")";
    }
}
