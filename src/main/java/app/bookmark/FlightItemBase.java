package app.bookmark;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * A row of the watchlist lists: a saved search (WatchlistSearchItem) or a saved flight
 * (app.watchlist.WatchlistFlightItem). The adapters read these members to bind a row.
 */
public interface FlightItemBase {
    boolean isNotifiable();

    boolean isPinned();

    boolean isRoundTrip();

    String getSectionKey();

    String getMinPrice();

    boolean hasTargetPrice();

    String formatDateRange(Function2 formatter);

    String getTravellerSummary(Function4 formatter);

    long getCreatedTime();

    /** Every item is built complete in its constructor (app.search.results.WatchlistItemViewHolder asks before binding). */
    default boolean isInitialized() {
        return true;
    }

    /** Nothing is left to build, see isInitialized. */
    default void initialize() {
    }
}
