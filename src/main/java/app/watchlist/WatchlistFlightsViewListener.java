/*
 * Names the listener type the watchlist flights view exposes, adding nothing to FlightListener.
 */
package app.watchlist;

import app.search.results.FlightListener;

public interface WatchlistFlightsViewListener extends FlightListener {}
