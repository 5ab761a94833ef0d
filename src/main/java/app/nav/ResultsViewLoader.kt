package app.nav

import android.view.View
import app.flight.search.FlightResultListViewModel

/**
 * Suspend function object that counts flight results with a view's context, so it can be passed
 * wherever a suspend () -> Int is expected.
 */
class ResultsViewLoader(
    private val resultListViewModel: FlightResultListViewModel,
    private val view: View
) : suspend () -> Int {
    override suspend fun invoke() = resultListViewModel.countResultsFor(view.context)
}
