/*
 * Builds the search, publishes it as screen state, starts the results job from the current filter
 * state, then tracks that the train teaser was not displayed.
 */
package app.flight.search

import android.content.Context
import app.search2.FlightSearchEvents

private suspend fun SearchSubmitCoroutine(viewModel: FlightResultListViewModel, context: Context) {
    val search = viewModel.searchLoader.buildSearch(context)
    viewModel.publishScreenState(search)
    // The !! needs filterState to hold a value already; otherwise it throws.
    viewModel.startResultsJob(context, viewModel.filterState.value!!, null)
    viewModel.analytics.track(FlightSearchEvents.RESULTS_TRAIN_TEASER_NOT_DISPLAYED)
}
