/*
 * Builds the price alert list in a coroutine. It fetches the watchlist's search results and
 * requested searches, turns them into flight-history and search-history entries, and hands the
 * combined list to the callback through NonEmptyListCollector on the main thread.
 */
package app.pricealert2

import app.locale.runOnMainThread
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope

class AlertListLoadAction(
    private val viewModel: PriceAlertViewModel,
    private val callback: (List<Any>) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val searchResults = viewModel.watchlistRepository.fetchSearchResults()

        val airports = searchResults.map { it.flight.flight }

        val lastResults = viewModel.watchlistRepository.requestSearch()

        val list = ArrayList<Any>()
        list.addAll(viewModel.priceAlertManager.fetchFlightHistory(airports))
        // Flight-history entries come before search-history entries in the list passed on.
        list.addAll(viewModel.priceAlertManager.fetchSearchHistory(lastResults as List<Search>))
        runOnMainThread(NonEmptyListCollector(callback, list, null) as suspend CoroutineScope.() -> Unit)
    }
}
