package app.nav

import android.view.View
import app.flight.search.FlightResultListViewModel

/**
 * Offers-side helper that counts flight results through the view model, using the wrapped view's
 * context.
 */
class OffersViewLoader(
    private val resultListViewModel: FlightResultListViewModel,
    private val view: View
) {
    suspend fun load() = resultListViewModel.countResultsFor(view.context)
}
