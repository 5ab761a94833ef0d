/*
 * Records a flight-click event, builds a search from the current form and opens a share intent for
 * it, tagged with the watchlist route info.
 */
package app.watchlist

import android.content.Context
import app.search.labels.RouteInfo
import app.search.results.WatchlistTrackingEvent

class WatchlistAddContinuation constructor(
    private val viewModel: PriceAlertViewModel,
    private val context: Context
) {
    suspend fun run() {
        viewModel.tracker.track(WatchlistTrackingEvent.CLICK_FLIGHT)
        val search = viewModel.searchRepository.buildSearch(context)
        viewModel.searchShareHelper.createShareIntent(context, search, null, RouteInfo.WATCHLIST)
    }
}
