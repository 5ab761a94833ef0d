package app.bookmark

import android.content.Context
import app.search.results.WatchlistTrackingEvent
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.withContext

/**
 * Tracks the delete, stores the search as not saved (false), rebuilds the items, then assigns alertsLiveData
 * only on the main dispatcher.
 */
suspend fun SearchResultsCoroutine(viewModel: PriceAlertViewModel, appContext: Context, item: Search) {
    viewModel.analytics.track(WatchlistTrackingEvent.DELETE_SEARCH)
    viewModel.priceHistoryRepository.dataRepository.saveSearch(appContext, item, false)
    val items = viewModel.buildPriceAlertItems()
    withContext(viewModel.dispatchers.main) {
        viewModel.alertsLiveData.value = items
    }
}
