/*
 * Builds a summary for the given position and runs FlightSelectionCoroutine with it on the main
 * dispatcher. A null summary ends the call early.
 */
package app.flight.search

import android.content.Context
import kotlinx.coroutines.withContext

internal suspend fun FlightSearchViewModel.loadOfferResults(
    context: Context,
    position: Int?,
) {
    val items = searchRepository.buildSummary(
        context,
        null,
        position,
    )
        ?: return
    withContext(dispatchers.main) {
        FlightSelectionCoroutine(this@loadOfferResults, items, null).invokeSuspend(Unit)
    }
}
