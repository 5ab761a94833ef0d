/*
 * Loads the one-way state for the given sort order, then runs PublishTripCoroutine with it on the
 * main dispatcher, with no null check.
 */
package app.flight.search

import android.content.Context
import constraints.SortOrder
import kotlinx.coroutines.withContext

internal suspend fun FlightSearchViewModel.loadOutboundResults(
    context: Context,
    request: SortOrder,
) {
    val items = searchRepository.loadOneWayState(context, request)
    withContext(dispatchers.main) {
        PublishTripCoroutine(this@loadOutboundResults, items, null).invokeSuspend(Unit)
    }
}
