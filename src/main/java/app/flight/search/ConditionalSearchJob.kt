/*
 * Refreshes the screen only when the search qualifies: it publishes the screen state for the
 * search, then builds the search header from the activity.
 */
package app.flight.search

import app.shell.BaseActivity
import de.zalmebex.android.flight.ui.search.models.Search

class ConditionalSearchJob(
    private val enabled: Boolean?,
    private val owner: FlightResultListViewModel,
    private val search: Search,
    private val activity: BaseActivity
) {
    suspend fun run() {
        // A non-null enabled flag decides on its own, and validateSearch is called only when
        // enabled is null.
        val hasRequired = if (enabled != null) enabled else owner.validateSearch(search)
        if (hasRequired) {
            owner.publishScreenState(search)
            owner.buildSearchHeader(activity)
        }
    }
}
