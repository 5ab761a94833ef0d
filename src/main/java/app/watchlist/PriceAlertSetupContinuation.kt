/*
 * Removes one flight from the price-alert watchlist by recording the deletion event and waiting
 * for the results repository to confirm the dismissal. It then rebuilds the view model's items and
 * publishes them.
 */
package app.watchlist

import app.search.results.WatchlistTrackingEvent
import de.zalmebex.android.flight.ui.search.models.Flight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PriceAlertSetupContinuation constructor(viewModel: PriceAlertViewModel, flight: Flight) {
    private val viewModel: PriceAlertViewModel
    private val flight: Flight

    init {
        this.viewModel = viewModel
        this.flight = flight
    }

    suspend fun run() {
        val vm = viewModel
        vm.tracker.track(WatchlistTrackingEvent.DELETE_FLIGHT)
        // Turns the callback into a suspension, so run waits here until dismissFlight invokes its
        // callback.
        suspendCoroutine<Unit> { dismissed -> vm.resultsLoader.resultsRepository.dismissFlight(flight) { dismissed.resume(Unit) } }
        // The list is rebuilt only after the dismissal is stored, then published on Main for
        // LiveData.
        val items = vm.buildPriceItems()
        withContext(Dispatchers.Main) {
            vm.liveData.value = items
        }
    }
}
