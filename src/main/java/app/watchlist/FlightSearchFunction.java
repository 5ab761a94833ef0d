/*
 * Turns four untyped arguments into a call to WatchlistFlightsAdapter.buildFlightSummary for the
 * bound adapter and returns whatever that call returns. Both variant branches do the same.
 */
package app.watchlist;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Lambda;

public final class FlightSearchFunction extends Lambda implements Function4 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final WatchlistFlightsAdapter adapter;

    public FlightSearchFunction(WatchlistFlightsAdapter watchlistFlightsAdapter, int variant) {
        // Arity 4 matches the parameter count of invoke.
        super(4);
        this.variant = variant;
        this.adapter = watchlistFlightsAdapter;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0:
                // The first and fourth arguments are unboxed from Number, so they must be
                // non-null. The second and third are passed on as Integer and may be null.
                int intValue = ((Number) obj).intValue();
                Integer numOrNull = (Integer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                return WatchlistFlightsAdapter.buildFlightSummary(this.adapter, intValue, (Integer) obj2, numOrNull, intValue2);
            default:
                int intValue3 = ((Number) obj).intValue();
                Integer numOrNull2 = (Integer) obj3;
                int intValue4 = ((Number) obj4).intValue();
                return WatchlistFlightsAdapter.buildFlightSummary(this.adapter, intValue3, (Integer) obj2, numOrNull2, intValue4);
        }
    }
}
