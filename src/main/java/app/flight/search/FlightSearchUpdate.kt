package app.flight.search

import app.flight.results.FilterListTimesViewData
import app.flight.results.TimesViewItems
import constraints.FlightTime
import constraints.TimeConstraints
import de.zalmebex.android.flight.ui.search.models.FlightType
import de.zalmebex.android.flight.ui.search.models.Search

/**
 * Publishes the times filter screen's ranges (departure and arrival of each leg) built from the
 * search's time constraints and the FlightTime filter set in [registry]. Without constraints
 * nothing is posted; a one-way search has no return ranges.
 */
class FlightSearchUpdate(
    private val timeConstraints: TimeConstraints?,
    private val registry: FilterObserverData?,
    private val search: Search,
    private val viewModel: FilterObserverViewModel,
    private val hideNightFlights: Boolean,
) {
    fun run() {
        val constraints = timeConstraints ?: return
        val filters = registry?.filters
        val flightTime = filters?.let { synchronized(it.lock) { it.keys.filterIsInstance<FlightTime>().firstOrNull() } }
        val outbound = FilterObserverViewModel.createDepartureRanges(constraints, flightTime)
        val inbound = if (search.flightType != FlightType.ONEWAY) FilterObserverViewModel.createReturnRanges(constraints, flightTime) else null
        viewModel.filterData.value = FilterListTimesViewData(
            search.flightType, hideNightFlights, outbound.first as TimesViewItems, outbound.second as TimesViewItems,
            inbound?.first as TimesViewItems?, inbound?.second as TimesViewItems?, 0,
        )
    }
}

/** After a reset of the times filter: the ranges without a selection, night flights shown. */
class FlightTypeUpdate(
    private val timeConstraints: TimeConstraints?,
    private val search: Search,
    private val viewModel: FilterObserverViewModel,
) {
    fun run() = FlightSearchUpdate(timeConstraints, null, search, viewModel, false).run()
}
