/*
 * Starts a search from a resolved deeplink. Only a DeeplinkSuccess carries a search, which is
 * checked with isSearchValid and then passed to runSearch along with that result.
 */
package app.flight.search

import app.shell.BaseActivity
import de.zalmebex.android.flight.services.deeplinks.DeeplinkResult
import de.zalmebex.android.flight.services.deeplinks.DeeplinkSuccess

class DeeplinkSearchJob(
    private val owner: FlightResultListViewModel,
    private val events: BaseActivity,
    private val deeplink: DeeplinkResult
) {
    suspend fun run() {
        // Any other DeeplinkResult makes run return without doing anything.
        if (deeplink is DeeplinkSuccess) {
            val search = deeplink.search
            val hasRequired = owner.isSearchValid(search)
            owner.runSearch(search, events, hasRequired)
        }
    }
}
