/*
 * Checks the filters for an included-offer filter, builds the search, loads its time constraints
 * with those filters, then runs PriceSummaryEmitter on the main dispatcher with the results.
 */
package app.flight.search

import app.consent.FlightDao2
import constraints.IncludedFilter
import kotlinx.coroutines.withContext

class OfferFilterLoader(
    private val owner: FilterObserverData,
    private val host: FlightSearchStateViewModel,
) {
    suspend fun load() {
        // The lookup runs under the map's lock, and only whether such a key exists matters.
        val matchesOfferFilters = synchronized(owner.filters.lock) { owner.filters.keys.filterIsInstance<IncludedFilter>().firstOrNull() } != null
        val searchModel = host.repository.buildSearch(host.application.baseContext)
        val offsets = FlightDao2.loadTimeConstraints(host.preferences, searchModel, owner.filters)

        withContext(host.dispatcher.main) {
            PriceSummaryEmitter(offsets, owner, host, searchModel, matchesOfferFilters, null).invokeSuspend(Unit)
        }
    }
}
