/*
 * A list row entry that looks up its flight id and result id asynchronously.
 */
package de.zalmebex.android.flight.views.adapters;

import android.content.Context;

import io.reactivex.Single;

public interface SearchHistoryAdapterEntry {
    Single<Long> getFlightIdSingle(Context context);
    Single<Long> getResultIdSingle(Context context);
}
