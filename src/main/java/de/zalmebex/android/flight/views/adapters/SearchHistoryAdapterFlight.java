/*
 * Exposes a flight row's data as Singles, each given a Context: bookmark date, tiny id, class,
 * travellers, a one-way flag, airport codes and dates for each leg, and price.
 * SearchHistoryAdapter zips several of these into each row's text.
 */
package de.zalmebex.android.flight.views.adapters;

import android.content.Context;

import io.reactivex.Single;

public interface SearchHistoryAdapterFlight extends SearchHistoryAdapterEntry {
    Single<String> getBookmarkDateSingle(Context context);
    Single<String> getTinyIdSingle(Context context);
    Single<String> getComfortClassSingle(Context context);
    Single<String> getTravellersSingle(Context context);
    /**
     * When this emits true, the adapter shows only the outbound leg and date.
     */
    Single<Boolean> isOnewayFlightSingle(Context context);
    Single<String> getOutboundDepartureIata(Context context);
    Single<String> getOutboundDepartureDateSingle(Context context);
    Single<String> getOutboundArrivalIata(Context context);
    Single<String> getReturnDepartureIata(Context context);
    Single<String> getReturnDepartureDateSingle(Context context);
    Single<String> getReturnArrivalIata(Context context);
    Single<String> getPriceSingle(Context context);
}
