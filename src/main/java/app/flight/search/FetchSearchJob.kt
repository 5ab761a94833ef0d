package app.flight.search

import app.shell.BaseActivity

/**
 * Builds the search, publishes it as screen state and then builds the search header.
 */
internal suspend fun fetchSearchJob(
    viewModel: FlightResultListViewModel,
    activity: BaseActivity,
) {
    val search = viewModel.searchLoader.buildSearch(activity)
    viewModel.publishScreenState(search)
    // The header is built only after the new search has been published as screen state.
    viewModel.buildSearchHeader(activity)
}
