/*
 * Loads price bounds for the itinerary and runs UpdateDateCoroutine with them on the main
 * dispatcher. A null result ends the call with no update.
 */
package app.flight.search

import android.content.Context
import kotlinx.coroutines.withContext

internal suspend fun FlightSearchViewModel.loadTripResults(
    context: Context,
    itinerary: Long?,
) {
    val items = searchRepository.loadPriceBounds(
        context,
        null,
        itinerary,
    )

    if (items == null) {
        return
    }

    withContext(dispatchers.main) {
        UpdateDateCoroutine(this@loadTripResults, items, null).invokeSuspend(Unit)
    }
}
