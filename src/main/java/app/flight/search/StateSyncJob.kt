package app.flight.search

import app.flight.results.AtmosfairViewItem
import app.flight.results.StopoverViewItem
import app.flight.results.StopoverViewItems
import constraints.Airlines
import constraints.Atmosfair
import constraints.ExcludedSetFilter
import constraints.FlightTime
import constraints.IncludedFilter
import constraints.IncludedSetFilter
import constraints.Payments
import constraints.RequiredFilter
import constraints.Shops
import constraints.SpecificFlight
import constraints.Stopovers
import constraints.TravelDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the current filter keys into the view model's UI state, one field at a time. Each key
 * lookup takes filters.lock on its own, so lookups in different steps may see different filter
 * states if the filters change in between.
 */
class StateSyncJob(
    private val input: FilterObserverData,
    private val viewModel: FlightSearchViewModel,
) {
    suspend fun run() {
        val filters = input.filters
        val context = viewModel.application.baseContext
        viewModel.shareOrder(context, filters.sortOrder)
        viewModel.passengerCount.value = input.countFlights
        viewModel.selectedFlight.value = synchronized(filters.lock) {
            filters.keys.filterIsInstance<SpecificFlight>().firstOrNull()
        }
        val flightSource = viewModel.searchRepository.buildFlightSource(context, filters)
        val stopovers = synchronized(filters.lock) {
            filters.keys.filterIsInstance<Stopovers>().firstOrNull()
        }
        // Flight source entries 0 and 1 decide whether the depart and return stopover options can
        // be chosen. The direct option is always enabled.
        val hasDepart = flightSource.contains(0)
        val hasReturn = flightSource.contains(1)
        // Exactly one of the three options ends up checked. With no Stopovers key, or any type
        // other than ALL or DIRECT, the direct option is checked.
        viewModel.stopoverState.value = when (stopovers?.stopoverType) {
            StopoverType.ALL -> StopoverViewItems(
                onDepart = StopoverViewItem(enabled = hasDepart, checked = true),
                onReturn = StopoverViewItem(enabled = hasReturn, checked = false),
                direct = StopoverViewItem(enabled = true, checked = false),
            )

            StopoverType.DIRECT -> StopoverViewItems(
                onDepart = StopoverViewItem(enabled = hasDepart, checked = false),
                onReturn = StopoverViewItem(enabled = hasReturn, checked = true),
                direct = StopoverViewItem(enabled = true, checked = false),
            )

            else -> StopoverViewItems(
                onDepart = StopoverViewItem(enabled = hasDepart, checked = false),
                onReturn = StopoverViewItem(enabled = hasReturn, checked = false),
                direct = StopoverViewItem(enabled = true, checked = true),
            )
        }
        val hasStop = viewModel.searchRepository.hasStopFilter(context, filters)
        val atmosfair = synchronized(filters.lock) {
            filters.keys.filterIsInstance<Atmosfair>().firstOrNull()
        }
        // The option can be chosen only when a stop filter exists. It is checked whenever an
        // Atmosfair key is present, even when it cannot be chosen.
        viewModel.atmosfairState.value = AtmosfairViewItem(enabled = hasStop, checked = atmosfair != null)
        viewModel.computeSelectionState(filters)
        val airlines = synchronized(filters.lock) {
            filters.keys.filterIsInstance<Airlines>().firstOrNull()
        }
        val selectedAirlines = airlines?.airlineCodes
        if (selectedAirlines != null) {
            // Airline codes are shown by name where one is known
            val names = selectedAirlines.map { code ->
                viewModel.searchRepository.airlineDao.findByCode(code)?.let { it.name } ?: code
            }
            // Codes that resolve to the same name collapse into one entry. For example, two codes
            // that both map to one airline name show once.
            viewModel.selectedFilters.value = CheckState.INDETERMINATE to names.toSet()
        } else {
            // No Airlines key means every airline counts as selected.
            viewModel.selectedFilters.value = CheckState.CHECKED to emptySet()
        }
        val travelDuration = synchronized(filters.lock) {
            filters.keys.filterIsInstance<TravelDuration>().firstOrNull()
        }
        val includedFilter = synchronized(filters.lock) {
            filters.keys.filterIsInstance<IncludedFilter>().firstOrNull()
        }
        // Only the presence of the keys matters here, not their contents.
        viewModel.setUncheckedFlag(travelDuration != null || includedFilter != null)
        val flightTime = synchronized(filters.lock) {
            filters.keys.filterIsInstance<FlightTime>().firstOrNull()
        }
        val requiredFilter = synchronized(filters.lock) {
            filters.keys.filterIsInstance<RequiredFilter>().firstOrNull()
        }
        viewModel.setCheckedFlag(flightTime != null || requiredFilter != null)
        // The two alert calls run one after the other on IO. The second starts only after the
        // first returns.
        withContext(Dispatchers.IO) {
            viewModel.alertComplete(context, filters)
        }
        withContext(Dispatchers.IO) {
            viewModel.searchAlertComplete(context, filters)
        }
        val paymentsFilter = synchronized(filters.lock) {
            filters.keys.filterIsInstance<Payments>().firstOrNull()
        }
        val paymentsSelection = paymentsFilter?.codes
        if (paymentsSelection != null) {
            viewModel.filterState.value = CheckState.INDETERMINATE to paymentsSelection
        } else {
            viewModel.filterState.value = CheckState.CHECKED to emptySet()
        }
        val shopsFilter = synchronized(filters.lock) {
            filters.keys.filterIsInstance<Shops>().firstOrNull()
        }
        val shopsSelection = shopsFilter?.names
        if (shopsSelection != null) {
            viewModel.shopsState.value = CheckState.INDETERMINATE to shopsSelection
        } else {
            viewModel.shopsState.value = CheckState.CHECKED to emptySet()
        }
        val excludedFilter = synchronized(filters.lock) {
            filters.keys.filterIsInstance<ExcludedSetFilter>().firstOrNull()
        }
        // An excluded filter whose three code sets are all empty leaves excludedState at its
        // previous value.
        if (excludedFilter != null) {
            if (excludedFilter.codes.isNotEmpty() || excludedFilter.otherCodes.isNotEmpty() || excludedFilter.extraCodes.isNotEmpty()) {
                viewModel.excludedState.value = CheckState.UNCHECKED to emptySet()
            }
        } else {
            viewModel.excludedState.value = CheckState.CHECKED to emptySet()
        }
        val includedFilterSet = synchronized(filters.lock) {
            filters.keys.filterIsInstance<IncludedSetFilter>().firstOrNull()
        }
        // An included filter whose three code sets are all empty leaves includedState at its
        // previous value.
        if (includedFilterSet != null) {
            if (includedFilterSet.codes.isNotEmpty() || includedFilterSet.otherCodes.isNotEmpty() || includedFilterSet.extraCodes.isNotEmpty()) {
                viewModel.includedState.value = CheckState.UNCHECKED to emptySet()
            }
        } else {
            viewModel.includedState.value = CheckState.CHECKED to emptySet()
        }
    }
}
