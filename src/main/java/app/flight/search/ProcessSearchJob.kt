package app.flight.search

import app.shell.BaseActivity

/**
 * Coroutine body that runs resolveFilters.
 */
internal suspend fun processSearchJob(
    viewModel: FlightResultListViewModel,
    activity: BaseActivity,
) {
    // Runs on the caller's dispatcher. Nothing here switches to Main.
    viewModel.resolveFilters(activity)
}
