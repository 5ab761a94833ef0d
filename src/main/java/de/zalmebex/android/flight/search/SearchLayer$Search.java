/*
 * Tracks one flight's background search: its id, its lifecycle state, two performance traces, and
 * the observable that SearchLayer.startSearch builds. The stream callbacks write state and traces
 * on this shared object.
 */
package de.zalmebex.android.flight.search;

import com.google.firebase.perf.metrics.Trace;

import de.zalmebex.android.flight.api.SearchProgress;

import io.reactivex.Observable;

final class SearchLayer$Search {
    long flightId;
    Trace trace;
    Trace traceFirstResult;
    SearchLayer$SearchState state = SearchLayer$SearchState.IDLE;
    Observable<SearchProgress> requestAPIObservable;

    SearchLayer$Search(long flightId) {
        this.flightId = flightId;
    }
}
