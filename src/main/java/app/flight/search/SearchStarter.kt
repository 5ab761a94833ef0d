/*
 * Builds the current search and publishes the current filter, then runs SearchUpdateCoroutine with
 * both on the main thread. filterState must hold a value, or the non-null assertion throws.
 */
package app.flight.search

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FlightResultListViewModel.performSearchQuery(
    context: Context,
) {
    val search = searchLoader.buildSearch(context)
    val filter = filterState.value!!
    filterRepository.publishFilter(null, filter)
    withContext(Dispatchers.Main) {
        SearchUpdateCoroutine(this@performSearchQuery, filter, search, null).invokeSuspend(Unit)
    }
}
