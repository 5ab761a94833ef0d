/*
 * Chooses between two paths depending on whether the search qualifies. A qualifying search resets
 * the filters and starts a fresh search. Otherwise the search is posted to searchEvent, the screen
 * state is published, a results job starts with the current filter state, and a
 * teaser-not-displayed event is tracked.
 */
package app.flight.search

import app.search2.FlightSearchEvents
import app.shell.BaseActivity
import de.zalmebex.android.flight.ui.search.models.Search

// ---------------------------------------------------------------------------
// ## Background work units (coroutine suspends)
// ---------------------------------------------------------------------------
class SearchBranchJob(
    private val owner: FlightResultListViewModel,
    private val enabled: Boolean?,
    private val search: Search,
    private val activity: BaseActivity
) {
    suspend fun run() {
        // A non-null enabled overrides the check, so validateSearch runs only when enabled is
        // null.
        val hasRequired = if (enabled != null) enabled else owner.validateSearch(search)
        if (hasRequired) {
            owner.resetFilters(activity)
            owner.startSearch(activity)
        } else {
            owner.searchEvent.postValue(search)
            owner.publishScreenState(search)
            // filterState must already hold a value, because !! throws on null.
            owner.startResultsJob(activity, owner.filterState.value!!, null)
            owner.analytics.track(FlightSearchEvents.RESULTS_TRAIN_TEASER_NOT_DISPLAYED)
        }
    }
}
