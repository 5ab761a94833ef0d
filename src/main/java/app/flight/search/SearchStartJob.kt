/*
 * Resets the flight-time filter. It tracks the reset event, builds the current search, and loads
 * time constraints for that search and the given filter map from the filter repository. It then
 * hands the constraints to FlightTypeUpdate on the main thread.
 */
package app.flight.search

import app.consent.FlightDao2
import app.search2.FilterPanelTarget
import constraints.FilterMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ---------------------------------------------------------------------------
// ## Background work units (coroutine suspends)
// ---------------------------------------------------------------------------
class SearchStartJob(private val viewModel: FilterObserverViewModel, private val registry: FilterMap) {
    suspend fun run() {
        // Tracking comes before any loading, so the reset is recorded even if a later step throws.
        viewModel.resultMapper.track(FilterPanelTarget.FLIGHT_TIMES_RESET)

        val baseContext = viewModel.application.baseContext
        val search = viewModel.searchRepository.buildSearch(baseContext)

        val flightSearch = viewModel.filterRepository
        val timeConstraints = FlightDao2.loadTimeConstraints(
            flightSearch,
            search,
            registry
        )

        // Everything above runs on the caller's dispatcher, and only the view-model update moves
        // to Main.
        withContext(Dispatchers.Main) {
            FlightTypeUpdate(timeConstraints, search, viewModel).run()
        }
    }
}
