/*
 * Declares a second shared details_opening event that is tagged source=watchlist, so it shares
 * DetailsOpeningEvent's name but carries a different source.
 */
package app.search2;

import app.events.FunctionDescriptor2;
import app.network.Utils2;

public final class WatchlistDetailsEvent extends FunctionDescriptor2 {

    public static final WatchlistDetailsEvent WATCHLIST_DETAILS_OPENING = new WatchlistDetailsEvent("details_opening");

    static {
        // Runs after WATCHLIST_DETAILS_OPENING is assigned, so the parameter is added once, at
        // class initialisation.
        Utils2.putParameter("source", "watchlist", WATCHLIST_DETAILS_OPENING.getParameters());
    }

    public WatchlistDetailsEvent(String name) {
        super(name);
    }
}
