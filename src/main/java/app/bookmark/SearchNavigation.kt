/*
 * Handles a tap on a watchlist row. It tracks a search analytics event and the row's position,
 * saves the search through the ViewModel's repository, and resets the host's search form and
 * result filters. After a fixed wait, it navigates by deep link to flight search. The steps run in
 * that order within one suspend call, and only the final navigation moves to the main thread.
 */
package app.bookmark

import android.net.Uri

import androidx.navigation.NavDeepLinkRequest

import app.shell.BaseActivity

import de.zalmebex.android.flight.ui.search.models.FlightType
import de.zalmebex.android.flight.ui.search.models.Search

import app.network.Utils2 as EventParams

import app.flight.search.FlightResultListViewModel
import app.flight.search.FlightSearchFormViewModel as SearchFormController

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import app.search.labels.AnalyticsEvent as NamedEvent

import app.search.results.WatchlistTrackingEvent

import app.events.AnalyticsParam as EventParameter

class SearchNavigation(
    private val offerItem: FlightItemBase,
    private val viewModel: PriceAlertViewModel,
    private val host: BaseActivity
) {
    suspend fun navigate() {
        // The row must be a WatchlistSearchItem; otherwise this cast throws before anything is
        // tracked.
        val wishlistItem = offerItem as WatchlistSearchItem
        val searchData = wishlistItem.search

        // Search-Event tracken
        viewModel.analytics.track(buildSearchEvent(searchData))

        // Position des Wishlist-Eintrags tracken
        viewModel.alertsLiveData.value?.let { wishlists ->
            val index = wishlists.indexOf(offerItem)
            // indexOf relies on equality, so a row missing from the current list, or a null list,
            // sends no position event. The position is 1-based: the third row, at index 2, reports
            // 3.
            if (index > -1) {
                // The value is written onto the shared CLICK_SEARCH instance just before it is
                // tracked.
                WatchlistTrackingEvent.CLICK_SEARCH.apply { value = index + 1; viewModel.analytics.track(this) }
            }
        }

        // Suche starten
        viewModel.flightRepository.saveSearch(host, searchData, null)

        // Dienste des Hosts zurücksetzen
        host.viewModelProvider.get(SearchFormController::class.java).applySearchState(host)
        host.viewModelProvider.get(FlightResultListViewModel::class.java).resetFilters(host)

        // Navigation nach 1,5 s Verzögerung auf dem Main-Thread
        val request = NavDeepLinkRequest.Builder.fromUri(
            Uri.parse("exampletravel://flight_search?compareResultsWithPriceAlert=${searchData.hasPriceAlert()}")
        ).build()
        // delay suspends rather than blocks, and a cancellation during the wait skips the
        // navigation.
        delay(1500L)
        withContext(Dispatchers.Main) {
            host.navController.navigate(request)
        }
    }

    /**
     * Every parameter uses the same key, content_type, with a field=value text. A one-way economy
     * search for 2 adults yields origin, destination, flight_type_one_way, number_of_adults=2,
     * number_of_children, number_of_babies and travel_class_economy, then source=wishlist.
     */
    private fun buildSearchEvent(searchData: Search): NamedEvent {
        return NamedEvent("search").apply {
            parameters.add(EventParameter("content_type", "origin=${searchData.outboundAirportStartIata}"))
            parameters.add(EventParameter("content_type", "destination=${searchData.outboundAirportArrivalIata}"))
            // Only open-jaw searches add the second leg; a missing airport becomes "?".
            if (searchData.flightType == FlightType.OPENJAW) {
                parameters.add(EventParameter("content_type", "origin2=${searchData.returnAirportStartIata ?: "?"}"))
                parameters.add(EventParameter("content_type", "destination2=${searchData.returnAirportArrivalIata ?: "?"}"))
            }
            // Labels follow enum ordinals, so reordering the FlightType or comfort class constants
            // changes the emitted text, and an ordinal outside the mapped range throws.
            parameters.add(EventParameter("content_type", when (searchData.flightType.ordinal) {
                0 -> "flight_type_one_way"
                1 -> "flight_type_return"
                2 -> "flight_type_open_jaw"
                else -> throw NoWhenBranchMatchedException()
            }))
            parameters.add(EventParameter("content_type", "number_of_adults=${searchData.numberOfAdults}"))
            parameters.add(EventParameter("content_type", "number_of_children=${searchData.numberOfChildren}"))
            // The babies label is filled from numberOfInfants.
            parameters.add(EventParameter("content_type", "number_of_babies=${searchData.numberOfInfants}"))
            parameters.add(EventParameter("content_type", when (searchData.comfortClass.ordinal) {
                0 -> "travel_class_economy"
                1 -> "travel_class_business"
                2 -> "travel_class_first_class"
                3 -> "travel_class_premium_economy"
                else -> throw NoWhenBranchMatchedException()
            }))
            EventParams.putParameter("source", "wishlist", parameters)
        }
    }
}
