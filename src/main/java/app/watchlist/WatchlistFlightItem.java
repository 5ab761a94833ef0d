/*
 * Lists the outbound and return-leg display values that a watchlist flight item supplies beyond
 * FlightItemBase.
 */
package app.watchlist;

import app.bookmark.FlightItemBase;

import app.pricealert2.TrendIndicator;

public interface WatchlistFlightItem extends FlightItemBase {
    String getOutArrIata();
    String getOutArrTime();
    String getOutDepIata();
    String getOutDepTime();
    String getOutDuration();
    boolean getOutHasMultipleAirlines();
    String getOutIconUrl();
    int getOutStops();
    /**
     * Return-leg getters use String or boxed types so an item may yield null for them, as
     * NullWatchlistFlightItem does.
     */
    String getRetArrIata();
    String getRetArrTime();
    String getRetDepIata();
    String getRetDepTime();
    String getRetDuration();
    Boolean getRetHasMultipleAirlines();
    String getRetIconUrl();
    Integer getRetStops();
    Boolean getOutHasLayover();
    Integer getOutLayoverCount();
}
