package app.flight.search

import constraints.SortOrder
import app.search2.FlightSearchEvents
import app.shell.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Tracks the event, builds the current search, compares it with the original one, hands it to
 * the search view model and then continues the post-search processing.
 */
internal suspend fun searchUpdateJob(
    viewModel: SearchViewModel2,
    activity: BaseActivity,
) {
    // The loading flag picks the event: estimated price while loading, found price otherwise.
    if (viewModel.loading) {
        viewModel.sessionStore.track(FlightSearchEvents.PRICEMATRIX_ON_SEARCH_ESTIMATED_PRICE)
    } else {
        viewModel.sessionStore.track(FlightSearchEvents.PRICEMATRIX_ON_SEARCH_FOUND_PRICE)
    }

    val search = viewModel.searchRepository.buildSearch(viewModel.application.baseContext)

    // resolveContextSuspend runs only when all eleven fields equal the original search. Any one
    // difference skips it.
    if (search.numberOfAdults == viewModel.originalSearch.numberOfAdults &&
            search.numberOfChildren == viewModel.originalSearch.numberOfChildren &&
            search.numberOfInfants == viewModel.originalSearch.numberOfInfants &&
            search.flightType == viewModel.originalSearch.flightType &&
            search.comfortClass == viewModel.originalSearch.comfortClass &&
            search.outboundAirportStartIata == viewModel.originalSearch.outboundAirportStartIata &&
            search.outboundAirportArrivalIata == viewModel.originalSearch.outboundAirportArrivalIata &&
            search.outboundStartDate == viewModel.originalSearch.outboundStartDate &&
            search.returnAirportStartIata == viewModel.originalSearch.returnAirportStartIata &&
            search.returnAirportArrivalIata == viewModel.originalSearch.returnAirportArrivalIata &&
            search.returnStartDate == viewModel.originalSearch.returnStartDate
    ) {
        withContext(Dispatchers.Main) {
            resolveContextSuspend(activity)
        }
    }

    // Filters are reset before validity is checked and the search is run.
    val searchViewModel = activity.viewModelProvider.get(FlightSearchViewModel3::class.java)
    searchViewModel.resetFilters(activity)

    val isValid = searchViewModel.isSearchValid(search)
    searchViewModel.runSearch(search, activity, isValid)

    val flightViewModel = activity.viewModelProvider.get(FlightSearchViewModel::class.java)
    flightViewModel.launchActivity(activity)
    flightViewModel.shareOrder(activity, SortOrder.PRICE_ASCENDING)

    // Runs on every path, whether or not the search matched the original.
    withContext(Dispatchers.Main) {
        processContextSuspend(activity)
    }
}
