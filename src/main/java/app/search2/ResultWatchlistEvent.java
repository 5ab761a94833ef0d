/*
 * Declares the single shared result_click analytics event whose action is result_watchlist.
 */
package app.search2;

import app.search.labels.AnalyticsEvent;

public final class ResultWatchlistEvent extends AnalyticsEvent {

    public static final ResultWatchlistEvent RESULT_WATCHLIST = new ResultWatchlistEvent("result_click", "result_watchlist");

    public ResultWatchlistEvent(String actionType, String action) {
        super(actionType, action);
    }
}
