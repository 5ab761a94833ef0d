/*
 * Builds a flight search from the activity through the view model's search repository and copies
 * each passenger count and the cabin choice into it, but only those the view model holds as
 * non-null. Every value copied is also sent to the analytics tracker as a passenger event. The
 * search is then saved, and only after that does SearchStatusUpdater run on the main dispatcher.
 */
package app.flight.search

import app.search.SearchStatusUpdater
import app.search2.FlightSearchEvents
import app.shell.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchSubmitCoroutine2(private val viewModel: SearchViewModel,
                            private val searchParams : BaseActivity  ) {

    suspend fun submit() {

        val searchRepository = viewModel.searchRepository
        val search = searchRepository.buildSearch(searchParams)
        val analyticsTracker = viewModel.repository

        // A null value here skips both the analytics event and the assignment, so the search keeps
        // whatever buildSearch gave that field.
        viewModel.passengerCount.value?.let {
            val adultsNumber = it.number
            analyticsTracker.track(FlightSearchEvents.PASSENGERS_DONE_ADULTS.apply { value = adultsNumber })
            search.numberOfAdults = adultsNumber
        }

        viewModel.selectedIndex.value?.let {
            val childrenNumber = it
            analyticsTracker.track(FlightSearchEvents.PASSENGERS_DONE_CHILDREN.apply { value = childrenNumber})
            search.numberOfChildren = childrenNumber
        }

        viewModel.passengerLimits.value?.let {
            val infantsNumber = it.number
            analyticsTracker.track(FlightSearchEvents.PASSENGERS_DONE_BABIES.apply { value = infantsNumber})
            search.numberOfInfants = infantsNumber
        }

        viewModel.cabinIndex.value?.let {
            // Index 0 to 3 picks the class in order; any other index, such as 7, falls back to
            // ECONOMY.
            val comfortClass = when (it) {
                0 -> ComfortClass.ECONOMY
                1 -> ComfortClass.PREMIUM_ECONOMY
                2 -> ComfortClass.BUSINESS
                3 -> ComfortClass.FIRST_CLASS
                else -> {
                    ComfortClass.ECONOMY
                }
            }
            // The tracked value is the raw index plus one, so BUSINESS at index 2 is tracked as 3,
            // and index 7 is tracked as 8 even though ECONOMY is stored.
            analyticsTracker.track(FlightSearchEvents.PASSENGERS_DONE_CABIN_CLASS.apply { value = it + 1 })
            search.comfortClass = comfortClass
        }

        // Runs after every field is set, so the saved search carries all the copied values.
        searchRepository.saveSearch(searchParams, search, null)

        withContext(Dispatchers.Main, SearchStatusUpdater(searchParams, null))
    }
}
