/*
 * Starts a search on the held view model, passing the held activity.
 */
package app.flight.search

import app.shell.BaseActivity

class ConfigRefreshTask(
    private val repository: FlightResultListViewModel,
    private val config: BaseActivity,
) {
    suspend fun run() {
        repository.startSearch(config)
    }
}
