/*
 * Reloads time constraints for the current filters and applies them on the main thread. It checks
 * whether any filter key is a RequiredFilter, builds the search, loads constraints from the filter
 * repository, and passes the results to FlightSearchUpdate.
 */
package app.flight.search

import constraints.RequiredFilter
import app.consent.FlightDao2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchResumeJob(
    private val registry: FilterObserverData,
    private val viewModel: FilterObserverViewModel
) {
    suspend fun run() {
        val filterMap = registry.filters
        // The key scan holds the filter map's lock. It is true when at least one key is a
        // RequiredFilter, and an empty map gives false.
        val hasRequired = synchronized(filterMap.lock) {
            filterMap.keys.filterIsInstance<RequiredFilter>().firstOrNull()
        } != null

        val search = viewModel.searchRepository.buildSearch(viewModel.application.baseContext)
        val timeConstraints = FlightDao2.loadTimeConstraints(viewModel.filterRepository, search, filterMap)

        withContext(Dispatchers.Main) {
            FlightSearchUpdate(timeConstraints, registry, search, viewModel, hasRequired).run()
        }
    }
}
