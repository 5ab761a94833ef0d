package app.pricealert2

import app.locale.runOnMainThread
import kotlinx.coroutines.CoroutineScope

class AlertListLoadAction(
    private val viewModel: PriceAlertViewModel,
    private val callback: (List<Any>) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val searchResults = viewModel.watchlistRepository.fetchSearchResults()

        val airports = searchResults.map { it.flight.airport }

        val lastResults = viewModel.watchlistRepository.requestSearch()

        // Flight history entries always come before search history entries in the combined list.
        val list = ArrayList<Any>()
        list += viewModel.priceAlertManager.fetchFlightHistory(airports)
        list += viewModel.priceAlertManager.fetchSearchHistory(lastResults)
        runOnMainThread(NonEmptyListCollector(callback, list))
    }
}
