/*
 * Builds the watchlist screen state and handles opening a watched flight. buildPriceItems turns
 * each bookmarked flight from the results loader into a FlightItem with price, history points,
 * latest alert price, formatted durations and a route label. refreshPriceHistory runs it on IO and
 * posts the list to liveData on Main. openFlightDetails reads that same liveData for tracking,
 * restores the flight's search into the form and result view models, and then navigates to the
 * offers screen.
 */
package app.watchlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.shell.BaseActivity
import app.common.buildRouteLabel
import app.format.FormatFactory
import app.watchlist.WatchlistFlightItem as ListItem
import app.nav.FlightOffersFragmentArgs
import app.pricealert.PriceAlertRepository as AlertRepository
import app.pricealert.FlightAlert
import app.pricealert.PriceAlertRepository2
import app.pricealert2.PriceAlertHistoryChartItem
import app.flight.search.FlightResultListViewModel
import app.flight.search.FlightSearchFormViewModel
import app.search.SearchRepository
import app.search.labels.SearchShareHelper
import app.search.results.SearchResultsLoader
import app.search.results.WatchlistTrackingEvent
import app.search2.FilterChain
import app.search2.SearchFormRepository
import app.search2.WatchlistDetailsEvent
import app.coroutines.CoroutineLauncher
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.app.FlightApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PriceAlertViewModel constructor(
    val searchRepository: SearchFormRepository, val resultsLoader: SearchResultsLoader,
    val facade: SearchRepository, val filterChain: FilterChain, val searchShareHelper: SearchShareHelper,
    val tracker: TrackerDispatcher, val alertRepository: AlertRepository,
    val preferences: PriceAlertRepository2, val application: FlightApplication,
    val localeProvider: FormatFactory
) : ViewModel() {
    val eventBus = CoroutineLauncher(22)
    val liveData = MutableLiveData<List<FlightItem>>()

    /**
     * Keeps the order from fetchSearchResults and yields one item per bookmark. Callers in this
     * code run it on Dispatchers.IO.
     */
    suspend fun buildPriceItems(): List<FlightItem> {
        val searches = resultsLoader.fetchSearchResults()
        val list = ArrayList<FlightItem>()
        val formatter = FormatFactory.currencyFormat(localeProvider, application)
        for (bookmark in searches) {
            val search = bookmark.search
            val container = bookmark.flight

            var price = container.price
            val flight = container.flight
            // When the container has no price, the flight's priceDelta is used instead.
            if (price == null) {
                price = flight.priceDelta
            }

            // price history points, skipping entries without a date
            val note = flight.note
            // With no note, history is null. With a note, entries whose timestamp is null are
            // dropped, and the rest become chart points of timestamp time and price.
            val history = if (note != null) {
                preferences.removePriceAlert(note)?.mapNotNull { item ->
                    item.timestamp?.let { PriceAlertHistoryChartItem(it.time, item.price) }
                }
            } else {
                null
            }

            val latestItem = preferences.checkPriceAlert(FlightAlert(flight))
            // This is null when no alert is stored for this flight or when the stored alert has no
            // price.
            val currentPrice = latestItem?.price?.toDouble()

            // totalDuration is in milliseconds, so 9,000,000 ms is 150 minutes, which gives 2
            // hours and 30 minutes, shown as "2h 30min".
            val rawDur = flight.totalDuration
            val hours = rawDur / 60000L / 60L
            val minutes = (rawDur / 60000L) % 60L
            val durStr = "${hours}h ${minutes}min"

            // label stays null for flights without a return duration; otherwise it uses the same
            // hours-and-minutes format.
            var label: String? = null
            val retDur = flight.returnDuration
            if (retDur != null) {
                val rd = retDur.toLong()
                val rdHours = rd / 60000L / 60L
                val rdMin = (rd / 60000L) % 60L
                label = "${rdHours}h ${rdMin}min"
            }

            // Missing return airports become empty strings, so buildRouteLabel always receives
            // non-null return codes.
            val retOrigin = flight.returnStartAirportIata ?: ""
            val retDest = flight.returnArrivalAirportIata ?: ""
            val routeLabel = buildRouteLabel(
                search, flight.outboundStartAirportIata, flight.outboundArrivalAirportIata,
                retOrigin, retDest
            )

            list.add(FlightItem(this, search, flight, durStr, label, price, routeLabel, bookmark, currentPrice, history, formatter))
        }
        return list
    }

    fun refreshPriceHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            val items = buildPriceItems()
            withContext(Dispatchers.Main) {
                liveData.value = items
            }
        }
    }

    /**
     * The item is cast to FlightItem below, so any other ListItem type throws a ClassCastException
     * inside the coroutine.
     */
    fun openFlightDetails(activity: BaseActivity, item: ListItem) {
        viewModelScope.launch(Dispatchers.IO) {
            val items = liveData.value
            if (items != null) {
                val index = items.indexOf(item)
                // Tracking uses a 1-based position, so the first item sends value 1. An item not
                // found in the current list is not tracked but is still opened.
                if (index > -1) {
                    val event = WatchlistTrackingEvent.CLICK_FLIGHT
                    event.value = index + 1
                    tracker.track(event)
                }
            }
            val flight = (item as FlightItem).flight
            // Without a search id or a loadable search, the coroutine ends with nothing saved and
            // no navigation.
            val searchId = flight.searchId ?: return@launch
            val search = facade.loadSearch(searchId) ?: return@launch
            searchRepository.saveSearch(activity, search, null)
            activity.viewModelProvider.get(FlightSearchFormViewModel::class.java).applySearchState(activity)
            activity.viewModelProvider.get(FlightResultListViewModel::class.java).resetFilters(activity)
            tracker.track(WatchlistDetailsEvent.WATCHLIST_DETAILS_OPENING)
            val map = HashMap<String, Any?>()
            map["flight"] = flight
            // The bundle carries the flight, an empty dealTrackedFrom and, as
            // compareResultsWithPriceAlert, whether the flight has a note.
            map["dealTrackedFrom"] = ""
            map["compareResultsWithPriceAlert"] = flight.hasNote()
            val bundle = FlightOffersFragmentArgs(map).toBundle()
            val navController = activity.navController
            // Navigation waits 1.5 seconds after the state updates and then switches to Main,
            // because NavController must be called on the main thread.
            delay(1500L)
            withContext(Dispatchers.Main) {
                navController.navigate(R.id.flightOffersFragment, bundle)
            }
        }
    }
}
