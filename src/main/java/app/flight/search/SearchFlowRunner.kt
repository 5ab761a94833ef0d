/*
 * Logs a tracking event, builds the current search, and loads its time constraints using the given
 * filter map. It then runs ReturnPriceEmitter with them on the main dispatcher.
 */
package app.flight.search

import app.consent.FlightDao2
import app.search2.ResultsFilterTarget
import constraints.FilterMap
import kotlinx.coroutines.withContext

class SearchFlowRunner(
    private val owner: FlightSearchStateViewModel,
    private val cache: FilterMap,
) {
    suspend fun runFlow() {
        // Tracks the reset of the duration route before loading.
        owner.navigator.track(ResultsFilterTarget.DURATION_ROUTE_RESET)
        val searchModel = owner.repository.buildSearch(owner.application.baseContext)
        val flightModel = owner.preferences
        val offsets = FlightDao2.loadTimeConstraints(flightModel, searchModel, cache)

        // Loading happens on the caller's dispatcher; only the emitter runs on main.
        withContext(owner.dispatcher.main) {
            ReturnPriceEmitter(offsets, owner, searchModel, null).invokeSuspend(Unit)
        }
    }
}
