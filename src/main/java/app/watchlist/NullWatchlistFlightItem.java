/*
 * Supplies one shared WatchlistFlightItem whose every getter returns a fixed value, so it can
 * stand in as an item with no flight data. Outbound fields come back as empty strings, false or
 * zero. Return-leg and layover fields come back as null, which their boxed or nullable types in
 * the interface allow. It reports a one-way, unpinned flight with no target price and a creation
 * time of zero.
 */
package app.watchlist;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.functions.Function2;

public final class NullWatchlistFlightItem implements WatchlistFlightItem {
    /**
     * The class holds no fields, so every caller gets the same answers from this one shared
     * instance.
     */
    public static final NullWatchlistFlightItem INSTANCE = new NullWatchlistFlightItem();

    @Override
    public final boolean hasTargetPrice() {
        return false;
    }

    @Override
    public final boolean isNotifiable() {
        // Unlike the other flags, this one returns true, so the placeholder counts as notifiable.
        return true;
    }

    @Override
    public final boolean isRoundTrip() {
        return false;
    }

    @Override
    public final String getSectionKey() {
        return "";
    }

    @Override
    public final String getMinPrice() {
        // This returns null rather than the empty string the section key uses.
        return null;
    }

    @Override
    public final boolean isPinned() {
        return false;
    }

    @Override
    public final String getTravellerSummary(Function4 priceFormatter) {
        return "";
    }

    @Override
    public final long getCreatedTime() {
        return 0L;
    }

    @Override
    public final String formatDateRange(Function2 dateRangeFormatter) {
        return "";
    }

    @Override // app.watchlist.WatchlistFlightItem
    public final String getOutArrIata() {
        return "";
    }

    @Override // app.watchlist.WatchlistFlightItem
    public final String getOutArrTime() {
        return "";
    }

    @Override // app.watchlist.WatchlistFlightItem
    public final String getOutDepIata() {
        return "";
    }

    @Override // app.watchlist.WatchlistFlightItem
    public final String getOutDepTime() {
        return "";
    }

    @Override // app.watchlist.WatchlistFlightItem
    public final String getOutDuration() {
        return "";
    }

    @Override // app.watchlist.WatchlistFlightItem
    public final boolean getOutHasMultipleAirlines() {
        return false;
    }

    @Override // app.watchlist.WatchlistFlightItem
    public final String getOutIconUrl() {
        return "";
    }

    @Override // app.watchlist.WatchlistFlightItem
    public final int getOutStops() {
        return 0;
    }

    /**
     * From here on, return-leg and layover getters return null instead of empty text, in line with
     * isRoundTrip returning false.
     */
    @Override // app.watchlist.WatchlistFlightItem
    public final String getRetArrIata() {
        return null;
    }

    @Override // app.watchlist.WatchlistFlightItem
    public final String getRetArrTime() {
        return null;
    }

    @Override // app.watchlist.WatchlistFlightItem
    public final String getRetDepIata() {
        return null;
    }

    @Override // app.watchlist.WatchlistFlightItem
    public final String getRetDepTime() {
        return null;
    }

    @Override // app.watchlist.WatchlistFlightItem
    public final String getRetDuration() {
        return null;
    }

    @Override // app.watchlist.WatchlistFlightItem
    public final Boolean getRetHasMultipleAirlines() {
        return null;
    }

    @Override // app.watchlist.WatchlistFlightItem
    public final String getRetIconUrl() {
        return null;
    }

    @Override // app.watchlist.WatchlistFlightItem
    public final Integer getRetStops() {
        return null;
    }

    @Override // app.watchlist.WatchlistFlightItem
    public final Boolean getOutHasLayover() {
        return null;
    }

    @Override // app.watchlist.WatchlistFlightItem
    public final Integer getOutLayoverCount() {
        return null;
    }
}
