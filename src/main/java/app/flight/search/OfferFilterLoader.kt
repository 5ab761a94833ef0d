package app.flight.search

import app.locale.DbUtil
import constraints.IncludedFilter
import kotlinx.coroutines.withContext

class OfferFilterLoader(
    private val owner: FilterObserverData,
    private val host: FlightSearchStateViewModel,
) {
    suspend fun load() {
        // True when any IncludedFilter is present.
        val matchesOfferFilters = owner.filters.findBy<IncludedFilter>() != null
        val searchModel = host.repository.buildSearch(host.application.baseContext)
        val flightModel = host.preferences.current()
        val offsets = DbUtil.loadTimeConstraints(flightModel, searchModel, owner.filters)

        // Time constraints load first. Only the emission runs on the main dispatcher.
        withContext(host.dispatcher.provideMain()) {
            PriceSummaryEmitter(offsets, owner, host, searchModel, matchesOfferFilters).emit()
        }
    }
}
