package app.flight.search

import app.shell.BaseActivity

/**
 * Coroutine body that runs startSearch.
 */
internal suspend fun resetSearchJob(
    viewModel: FlightResultListViewModel,
    activity: BaseActivity,
) {
    // Runs on the caller's dispatcher. Nothing here switches to Main.
    viewModel.startSearch(activity)
}
