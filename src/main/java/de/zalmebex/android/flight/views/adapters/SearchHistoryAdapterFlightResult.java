/*
 * Narrows a flight entry to one that carries a search result, adding the result details as a
 * string array.
 */
package de.zalmebex.android.flight.views.adapters;

import android.content.Context;

import io.reactivex.Single;

public interface SearchHistoryAdapterFlightResult extends SearchHistoryAdapterFlight {
    @Override
    Single<Long> getResultIdSingle(Context context);
    Single<String[]> getResultDetailsSingle(Context context);
}
