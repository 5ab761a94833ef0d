package app.search

import de.zalmebex.android.flight.ui.search.models.Flight
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The callback forms PriceAlertRepository calls: each runs its loader on the owner's scope and
// calls back on the UI context.

/** Takes price alert [id] off the saved flights that carry it, then runs [onDone]. */
fun SearchSessionState.deleteFlightsByPriceAlertId(id: String, onDone: suspend CoroutineScope.() -> Unit) {
    scope.launch(errorHandler) { QueryItemsSaver(this@deleteFlightsByPriceAlertId, id, onDone) }
}

/** Hands the saved flights that carry a price alert to [onLoaded]. */
fun SearchSessionState.loadAllFlights(onLoaded: (List<Flight>) -> Unit) {
    scope.launch(errorHandler) {
        CachedItemsLoader(this@loadAllFlights) { _, flights -> onLoaded(flights as List<Flight>) }
    }
}

/** Takes price alert [id] off the searches that carry it, then runs [onDone]. */
fun SearchRepository.deleteSearchByPriceAlertId(id: String, onDone: suspend CoroutineScope.() -> Unit) {
    scope.launch(errorHandler) { LogAndDelegate(this@deleteSearchByPriceAlertId, id, onDone).run(this) }
}

/** Hands the saved searches that carry a price alert to [onLoaded]. */
fun SearchRepository.loadAllSearches(onLoaded: (List<Search>) -> Unit) {
    scope.launch(errorHandler) {
        LoadCachedFlights(this@loadAllSearches) { _, searches -> onLoaded(searches as List<Search>) }.run(this)
    }
}
