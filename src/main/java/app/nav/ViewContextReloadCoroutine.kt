package app.nav

import android.view.View
import app.flight.search.FlightResultListViewModel

/**
 * Counts flight results through the given view model, taking the context from the given view.
 */
suspend fun reloadViewContext(viewModel: FlightResultListViewModel, view: View): Any? {
    val context = view.context
    return viewModel.countResultsFor(context)
}
