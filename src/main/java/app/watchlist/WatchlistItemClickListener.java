/*
 * Handles a tap on a watchlist flight row by passing the bound flight to the view's current
 * listener. The listener is fetched at click time, so one set after this object is built still
 * receives the event. With no listener, the tap is ignored. Both variant branches behave the same.
 */
package app.watchlist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import de.zalmebex.android.flight.ui.watchlist.flights.WatchlistFlightsView;

import callbacks.Callback2;

public final class WatchlistItemClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int variant;
    public final WatchlistFlightsView flightsView;
    public final WatchlistFlightItem flight;

    public WatchlistItemClickListener(WatchlistFlightsView flightsView, WatchlistFlightItem flight, int variant) {
        this.variant = variant;
        this.flightsView = flightsView;
        this.flight = flight;
    }

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0:
                WatchlistFlightsView flightsView = this.flightsView;
                // The names in these checks refer to the enclosing view and the item. A null for
                // either fails before anything is delegated.
                Intrinsics.checkNotNullParameter(flightsView, "this$0");
                WatchlistFlightItem item = this.flight;
                Intrinsics.checkNotNullParameter(item, "$item");
                WatchlistFlightsViewListener viewListener = flightsView.getWatchlistFlightsViewListener();
                // The listener is cast to Callback2 to reach onFlightClicked, so it must implement
                // that type or the click throws ClassCastException.
                if (viewListener != null) {
                    ((Callback2) viewListener).onFlightClicked(item);
                    break;
                }
                break;
            default:
                WatchlistFlightsView flightsView2 = this.flightsView;
                Intrinsics.checkNotNullParameter(flightsView2, "this$0");
                WatchlistFlightItem item2 = this.flight;
                Intrinsics.checkNotNullParameter(item2, "$item");
                WatchlistFlightsViewListener viewListener2 = flightsView2.getWatchlistFlightsViewListener();
                if (viewListener2 != null) {
                    ((Callback2) viewListener2).onFlightClicked(item2);
                    break;
                }
                break;
        }
    }
}
