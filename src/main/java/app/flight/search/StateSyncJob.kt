/*
 * Rebuilds the view model's filter-related state from one FilterObserverData snapshot: the sort
 * order, the count, and one state per filter kind. Each filter is the first key of its type in the
 * filter map, read while holding the map's lock. A missing key maps to a default state, usually
 * CHECKED with an empty set. Steps run in order on the caller's context, except the two load jobs,
 * which run one after the other on the IO dispatcher before the payments, shops and airport states
 * are written.
 */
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
import constraints.StopsOption
import de.zalmebex.android.core.ui.common.checkboxes.CheckState
import constraints.TravelDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StateSyncJob(
    private val input: FilterObserverData,
    private val viewModel: FlightSearchViewModel,
) {
    suspend fun run() {
        val filters = input.filters
        val context = viewModel.application.baseContext
        viewModel.shareOrder(context, filters.sortOrder)
        viewModel.passengerCount.value = input.countFlights
        // This is null when the map holds no SpecificFlight key.
        viewModel.specificFlightState.value = synchronized(filters.lock) {
            filters.keys.filterIsInstance<SpecificFlight>().firstOrNull()
        }
        // The result of buildFlightSource is only checked below for whether it contains 0 and 1.
        val flightSource = viewModel.searchRepository.buildFlightSource(context, filters)
        val stopovers = synchronized(filters.lock) {
            filters.keys.filterIsInstance<Stopovers>().firstOrNull()
        }
        // Flight source entries 0 and 1 decide whether the direct and one-stop options can be
        // chosen. The all option is always enabled.
        val hasDepart = flightSource.contains(0)
        val hasReturn = flightSource.contains(1)
        // Exactly one of the three options ends up checked. With no Stopovers key, or any type
        // other than DIRECT or ONE_STOP, the all option is checked.
        viewModel.stopsState.value = when (stopovers?.stopoverType) {
            // For example, DIRECT with a source holding only 0 gives direct enabled and checked,
            // one-stop disabled and unchecked, and all enabled but unchecked.
            StopsOption.DIRECT -> StopoverViewItems(
                StopoverViewItem(hasDepart, true),
                StopoverViewItem(hasReturn, false),
                StopoverViewItem(true, false),
            )

            StopsOption.ONE_STOP -> StopoverViewItems(
                StopoverViewItem(hasDepart, false),
                StopoverViewItem(hasReturn, true),
                StopoverViewItem(true, false),
            )

            else -> StopoverViewItems(
                StopoverViewItem(hasDepart, false),
                StopoverViewItem(hasReturn, false),
                StopoverViewItem(true, true),
            )
        }
        val hasStop = viewModel.searchRepository.hasStopFilter(context, filters)
        val atmosfair = synchronized(filters.lock) {
            filters.keys.filterIsInstance<Atmosfair>().firstOrNull()
        }
        // The item pairs whether a stop filter exists with whether an Atmosfair key is present.
        viewModel.atmosfairState.value = AtmosfairViewItem(hasStop, atmosfair != null)
        FlightSearchViewModel.computeSelectionState(viewModel, filters)
        val airlines = synchronized(filters.lock) {
            filters.keys.filterIsInstance<Airlines>().firstOrNull()
        }
        // Any Airlines key with non-null codes makes the selection INDETERMINATE; otherwise
        // airlines are CHECKED with an empty set.
        val selectedAirlines = airlines?.airlineCodes
        if (selectedAirlines != null) {
            // Airline codes are shown by name where one is known
            val names = selectedAirlines.map { code ->
                viewModel.searchRepository.searchRepository.getDbHandler().getDatabase().getAirportDao().findByCode(code as String)?.let { it.name } ?: code
            }
            // A code with no record keeps its raw code, and duplicate names collapse in the set:
            // two codes that resolve to one name leave a single entry.
            viewModel.selectedFilters.value = CheckState.INDETERMINATE to names.toSet()
        } else {
            viewModel.selectedFilters.value = CheckState.CHECKED to emptySet<String>()
        }
        val travelDuration = synchronized(filters.lock) {
            filters.keys.filterIsInstance<TravelDuration>().firstOrNull()
        }
        val includedFilter = synchronized(filters.lock) {
            filters.keys.filterIsInstance<IncludedFilter>().firstOrNull()
        }
        // Either a TravelDuration key or an IncludedFilter key sets the unchecked flag; with
        // neither present it is passed false.
        viewModel.setUncheckedFlag(travelDuration != null || includedFilter != null)
        val flightTime = synchronized(filters.lock) {
            filters.keys.filterIsInstance<FlightTime>().firstOrNull()
        }
        val requiredFilter = synchronized(filters.lock) {
            filters.keys.filterIsInstance<RequiredFilter>().firstOrNull()
        }
        // In the same way, a FlightTime or RequiredFilter key drives the checked flag.
        viewModel.setCheckedFlag(flightTime != null || requiredFilter != null)
        // The two loads run one after the other on IO; the second starts only after the first
        // returns, and the remaining states wait for both.
        withContext(Dispatchers.IO) {
            loadBaseContextJob(viewModel, filters)
        }
        withContext(Dispatchers.IO) {
            loadFlightsJob(viewModel, filters)
        }
        val paymentsFilter = synchronized(filters.lock) {
            filters.keys.filterIsInstance<Payments>().firstOrNull()
        }
        // A present Payments key yields INDETERMINATE with its codes as given; when it is absent,
        // the state is CHECKED with an empty set.
        val paymentsSelection = paymentsFilter?.codes
        if (paymentsSelection != null) {
            viewModel.filterState.value = CheckState.INDETERMINATE to paymentsSelection
        } else {
            viewModel.filterState.value = CheckState.CHECKED to emptySet<String>()
        }
        val shopsFilter = synchronized(filters.lock) {
            filters.keys.filterIsInstance<Shops>().firstOrNull()
        }
        // Shops follow the same rule, using the filter's names.
        val shopsSelection = shopsFilter?.names
        if (shopsSelection != null) {
            viewModel.shopsState.value = CheckState.INDETERMINATE to shopsSelection
        } else {
            viewModel.shopsState.value = CheckState.CHECKED to emptySet<String>()
        }
        val excludedFilter = synchronized(filters.lock) {
            filters.keys.filterIsInstance<ExcludedSetFilter>().firstOrNull()
        }
        // A present ExcludedSetFilter whose three code sets are all empty leaves
        // outboundAirportsState unchanged; any non-empty set makes it UNCHECKED with an empty set.
        if (excludedFilter != null) {
            if (excludedFilter.codes.isNotEmpty() || excludedFilter.otherCodes.isNotEmpty() || excludedFilter.extraCodes.isNotEmpty()) {
                viewModel.outboundAirportsState.value = CheckState.UNCHECKED to emptySet<String>()
            }
        } else {
            viewModel.outboundAirportsState.value = CheckState.CHECKED to emptySet<String>()
        }
        val includedFilterSet = synchronized(filters.lock) {
            filters.keys.filterIsInstance<IncludedSetFilter>().firstOrNull()
        }
        // IncludedSetFilter follows the same three-way rule for returnAirportsState: absent gives
        // CHECKED, all-empty leaves it as is, and otherwise it becomes UNCHECKED.
        if (includedFilterSet != null) {
            if (includedFilterSet.codes.isNotEmpty() || includedFilterSet.otherCodes.isNotEmpty() || includedFilterSet.extraCodes.isNotEmpty()) {
                viewModel.returnAirportsState.value = CheckState.UNCHECKED to emptySet<String>()
            }
        } else {
            viewModel.returnAirportsState.value = CheckState.CHECKED to emptySet<String>()
        }
    }
}
