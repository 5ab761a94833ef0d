/*
 * Only the two coroutine steps switch to the main dispatcher; tracking, building the search and
 * the view model calls run on the caller's dispatcher, in this fixed order.
 */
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
    viewModel: PriceMatrixViewModel,
    activity: BaseActivity,
) {
    // The loading flag, which setTravelDatesJob stores, picks the estimated-price event; otherwise
    // the found-price event is tracked.
    if (viewModel.loading) {
        viewModel.tracker.track(FlightSearchEvents.PRICEMATRIX_ON_SEARCH_ESTIMATED_PRICE)
    } else {
        viewModel.tracker.track(FlightSearchEvents.PRICEMATRIX_ON_SEARCH_FOUND_PRICE)
    }

    val search = viewModel.searchRepository.buildSearch(viewModel.application.baseContext)

    // All eleven fields must match; one difference, such as an extra adult, skips
    // ResolveContextCoroutine, but the rest of the job still runs.
    if (search.numberOfAdults == viewModel.search.numberOfAdults &&
            search.numberOfChildren == viewModel.search.numberOfChildren &&
            search.numberOfInfants == viewModel.search.numberOfInfants &&
            search.flightType == viewModel.search.flightType &&
            search.comfortClass == viewModel.search.comfortClass &&
            search.outboundAirportStartIata == viewModel.search.outboundAirportStartIata &&
            search.outboundAirportArrivalIata == viewModel.search.outboundAirportArrivalIata &&
            search.outboundStartDate == viewModel.search.outboundStartDate &&
            search.returnAirportStartIata == viewModel.search.returnAirportStartIata &&
            search.returnAirportArrivalIata == viewModel.search.returnAirportArrivalIata &&
            search.returnStartDate == viewModel.search.returnStartDate
    ) {
        withContext(Dispatchers.Main) {
            ResolveContextCoroutine(activity, null).invokeSuspend(Unit)
        }
    }

    val searchViewModel = activity.viewModelProvider.get(FlightResultListViewModel::class.java)
    searchViewModel.resetFilters(activity)

    val isValid = searchViewModel.isSearchValid(search)
    // runSearch is called even when isSearchValid returns false, because the result is passed
    // along as an argument rather than guarding the call.
    searchViewModel.runSearch(search, activity, isValid)

    val flightViewModel = activity.viewModelProvider.get(FlightSearchViewModel::class.java)
    flightViewModel.launchActivity(activity)
    flightViewModel.shareOrder(activity, SortOrder.PRICE_ASCENDING)

    // ProcessContextCoroutine runs last, after both view models have been updated.
    withContext(Dispatchers.Main) {
        ProcessContextCoroutine(activity, null).invokeSuspend(Unit)
    }
}
