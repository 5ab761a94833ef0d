package app.search.results;

import app.watchlist.FlightItem;

/** The listener of the watchlist flight rows. */
public interface FlightListener {
    void onMenuItemClicked(FlightItem item, int actionId);
}
