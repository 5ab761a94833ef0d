/*
 * Loads airport constraints for the stored search on the search backend's scope. It then builds
 * the departure, arrival and stopover filter lists and posts them on the main thread. Each loaded
 * fare is sorted, then matched by IATA code against the items already held in caller.results. A
 * match reuses the existing item object, with its selected flag overwritten by the fare's active
 * flag. A fare with no match becomes a new item. caller.expanded chooses whether the outbound or
 * the return airport lists of the constraints are used.
 */
package app.flight.search

import constraints.AirportConstraints
import app.search.loadAirportItems
import app.flight.results.FilterListViewItem
import app.flight.results.FilterListViewItemAirport
import app.flight.results.FilterListAirportViewData
import app.flight.search.FilterObserverData as FilterRequest
import app.offers.FixedFare
import app.flight.results.FilterGroup as FilterListViewItemKind
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutine that loads the filter constraints for the stored search and
 * turns them into the UI filter lists.  Synchronises departure / arrival /
 * stopover selection state with existing list items so user-chosen filters
 * survive rebuilds.
 */
class BuildFilterListsCoroutine(
        private val caller: BaseFlightViewModel,
        private val request: FilterRequest,
) {

    suspend operator fun invoke() {
        val search = caller.repository.buildSearch(caller.application.baseContext)
        val backend = caller.dispatcher.getSearchDao()
        val filters = request.filters
        // Bridges the callback-based loadAirportItems into this coroutine: the launch runs on the
        // backend scope with its error handler, and the callback resumes with the result. A null
        // result ends the method without posting anything. If the callback never fires, this
        // coroutine stays suspended, and a second resume would throw IllegalStateException.
        val constraints =
                suspendCoroutine<AirportConstraints?> { continuation ->
                    backend.scope.launch(backend.errorHandler) {
                        loadAirportItems(
                                backend,
                                search,
                                filters,
                                { result, _ -> continuation.resume(result as AirportConstraints?) },
                        )
                    }
                } ?: return

        // Cached items are keyed by IATA code; LinkedHashMap keeps insertion order, and a code
        // repeated in the cached list keeps only its last item.
        val departuresById = LinkedHashMap<String, FilterListViewItem?>()
        val arrivalsById = LinkedHashMap<String, FilterListViewItem?>()
        val stopoversById = LinkedHashMap<String, FilterListViewItem>()

        // When nothing was posted yet, every cached list is null and all three maps stay empty, so
        // every fare below becomes a fresh item. Each cached item is cast to
        // FilterListViewItemAirport, so the lists must hold only that type.
        val cached = caller.results.value as FilterListAirportViewData?
        val cachedDepartures = cached?.departureIataItems
        val cachedArrivals = cached?.arrivalIataItems
        val cachedStopovers = cached?.stopoverIatas

        cachedDepartures?.forEach { item ->
            val airport = item as FilterListViewItemAirport
            departuresById[airport.iataCode] = airport
        }
        cachedArrivals?.forEach { item ->
            val airport = item as FilterListViewItemAirport
            arrivalsById[airport.iataCode] = airport
        }
        cachedStopovers?.forEach { item ->
            val airport = item as FilterListViewItemAirport
            stopoversById[airport.iataCode] = airport
        }

        // True selects the outbound airport lists of the constraints and false the return lists,
        // for all three filter groups.
        val isRetourAktiv: Boolean = caller.expanded

        val sortedDepartures =
                (if (isRetourAktiv) constraints.outboundStartAirports as List<FixedFare>
                else constraints.returnStartAirports as List<FixedFare>).sortedWith(LabelComparator(caller, 0))
                        .map { fixedFare ->
                            if (departuresById.isEmpty()) {
                                BaseFlightViewModel.toItem(fixedFare, FilterListViewItemKind.DEPARTURE)
                            } else {
                                // Reuse keeps the same item object and refreshes only its selected
                                // flag, taking the fare's active value rather than the prior
                                // selection. Example: a cached FRA item with selected=false and a
                                // FRA fare with active=true yield the cached object with
                                // selected=true. A MUC fare missing from the cache becomes a new
                                // DEPARTURE item.
                                val existing = departuresById[fixedFare.option.iata]
                                if (existing != null) {
                                    existing.selected = fixedFare.active
                                    existing
                                } else {
                                    BaseFlightViewModel.toItem(fixedFare, FilterListViewItemKind.DEPARTURE)
                                }
                            }
                        }

        val sortedArrivals =
                (if (isRetourAktiv) constraints.outboundArrivalAirports as List<FixedFare>
                else constraints.returnArrivalAirports as List<FixedFare>).sortedWith(LabelComparator(caller, 1))
                        .map { fixedFare ->
                            if (arrivalsById.isEmpty()) {
                                BaseFlightViewModel.toItem(fixedFare, FilterListViewItemKind.ARRIVAL)
                            } else {
                                // Same reuse rule as for departures, applied to the arrival cache.
                                val existing = arrivalsById[fixedFare.option.iata]
                                if (existing != null) {
                                    existing.selected = fixedFare.active
                                    existing
                                } else {
                                    BaseFlightViewModel.toItem(fixedFare, FilterListViewItemKind.ARRIVAL)
                                }
                            }
                        }

        val sortedStopovers =
                (if (isRetourAktiv) constraints.outboundStopsAirports as List<FixedFare>
                else constraints.returnStopsAirports as List<FixedFare>).sortedWith(LabelComparator(caller, 2))
                        .map { fixedFare ->
                            val airport = fixedFare.option
                            // The subtitle is "city, country" only when both parts are non-blank,
                            // e.g. "Vienna, Austria"; if either is blank the subtitle is empty
                            // rather than partial.
                            val subtitle =
                                    if (!airport.cityName.isBlank() &&
                                                    !airport.countryName.isBlank()
                                    ) {
                                        airport.cityName + ", " + airport.countryName
                                    } else {
                                        ""
                                    }

                            if (stopoversById.isEmpty()) {
                                FilterListViewItemAirport(
                                        FilterListViewItemKind.STOPOVER,
                                        airport.iata,
                                        airport.name,
                                        subtitle,
                                        fixedFare.active,
                                )
                            } else {
                                val existing = stopoversById[airport.iata]
                                val item =
                                        if (existing != null) existing
                                        else
                                                FilterListViewItemAirport(
                                                        FilterListViewItemKind.STOPOVER,
                                                        airport.iata,
                                                        airport.name,
                                                        subtitle,
                                                        fixedFare.active,
                                                )
                                // The flag is set on both reused and newly built items, so every
                                // stopover mirrors its fare's active flag.
                                item.selected = fixedFare.active
                                item
                            }
                        }

        // The lists are copied into new ArrayLists and handed to PostResultsLambda on the main
        // thread in the order departures, arrivals, stopovers.
        withContext(Dispatchers.Main) {
            PostResultsLambda(
                    caller,
                    ArrayList(sortedDepartures),
                    ArrayList(sortedArrivals),
                    ArrayList(sortedStopovers),
                    null,
            ).invokeSuspend(Unit)
        }
    }
}
