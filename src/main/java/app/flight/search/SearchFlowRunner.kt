package app.flight.search

import app.locale.DbUtil
import app.search2.ResultsFilterTarget
import constraints.FilterMap
import kotlinx.coroutines.withContext

class SearchFlowRunner(
    private val owner: FlightSearchStateViewModel,
    private val cache: FilterMap,
) {
    suspend fun runFlow() {
        // Navigates to the reset route before loading.
        owner.navigator.navigate(ResultsFilterTarget.DURATION_ROUTE_RESET)
        val searchModel = owner.repository.buildSearch(owner.application.baseContext)
        val flightModel = owner.preferences.current()
        // Uses the cached filters, not the live ones.
        val offsets = DbUtil.loadTimeConstraints(flightModel, searchModel, cache)

        withContext(owner.dispatcher.provideMain()) {
            ReturnPriceEmitter(offsets, owner, searchModel).emit()
        }
    }
}
