package app.nav

import android.view.View
import app.flight.search.FlightSearchViewModel3

/**
 * Counts results with the view's context; call it from a coroutine.
 */
class CardViewLoader(
    private val resultListViewModel: FlightSearchViewModel3,
    private val view: View
) {
    suspend fun load() = resultListViewModel.countResultsFor(view.context)
}
