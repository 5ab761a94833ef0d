/*
 * Tracks the share-search event, then shares the bookmark's original search; a null bookmark, or
 * one that is not a WatchlistSearchItem, makes the cast throw.
 */
package app.bookmark

import androidx.fragment.app.FragmentActivity
import app.search.labels.RouteInfo
import app.search.results.WatchlistTrackingEvent

suspend fun BookmarkAddCoroutine(
    viewModel: PriceAlertViewModel,
    activity: FragmentActivity,
    bookmark: FlightItemBase?
) {
    viewModel.analytics.track(WatchlistTrackingEvent.SHARE_SEARCH)
    val searchItem = bookmark as WatchlistSearchItem
    viewModel.userSettings.share(activity, searchItem.originalSearch, null, RouteInfo.WATCHLIST)
}
