package app.nav

import android.view.View
import app.flight.search.FlightSearchViewModel3

/**
 * Counts results with the view's context; call it from a coroutine.
 */
class ResultsViewLoader(
    private val resultListViewModel: FlightSearchViewModel3,
    private val view: View
) : suspend () -> Int {
    override suspend fun invoke() = resultListViewModel.countResultsFor(view.context)
}
