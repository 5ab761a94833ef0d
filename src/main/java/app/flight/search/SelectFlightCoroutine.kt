package app.flight.search

import constraints.FilterMap
import app.search.FlightUpdater
import app.search2.ResultsRefresher
import app.shell.BaseActivity
import de.zalmebex.android.flight.ui.search.models.Flight
import kotlinx.coroutines.launch

/**
 * Coroutine that marks a tapped flight as pending and starts a price update
 * for it on the backend's scope. The result goes to [FlightUpdateCoroutine].
 */
class SelectFlightCoroutine(
        private val caller: FlightDetailViewModel,
        private val flight: Flight,
        private val searchData: FilterMap,
        private val host: BaseActivity,
        private val onDone: () -> Unit,
) {

    suspend operator fun invoke() {
        // The id is marked pending before the update is launched, so it is already in the set when
        // the result callback runs.
        caller.sessionRepository.pendingFlightIds.add(flight.flightId)

        val resultCallback = FlightUpdateCoroutine(
                search = searchData,
                onDone = onDone,
                host = host,
                flight = flight,
                caller = caller,
        )

        val backend = caller.searchRepository.searchRepository.getSearchDao()
        val refresher = ResultsRefresher(resultCallback)
        // This runs on the backend's scope with its error handler, and invoke returns without
        // waiting for the update to finish.
        backend.scope.launch(backend.errorHandler) {
            FlightUpdater(backend, flight, refresher).update(this)
        }
    }
}
