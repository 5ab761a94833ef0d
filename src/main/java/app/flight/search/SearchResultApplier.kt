/*
 * Publishes the screen state built from the current search, then refreshes favorites, in that
 * order.
 */
package app.flight.search

import android.content.Context

class SearchResultApplier(
    private val owner: FlightResultListViewModel,
    private val context: Context,
) {
    suspend fun apply() {
        owner.publishScreenState(owner.searchLoader.buildSearch(context))
        owner.refreshFavorites(context)
    }
}
