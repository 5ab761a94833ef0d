package app.nav

import android.content.Context
import de.zalmebex.android.flight.ui.search.fragments.FilterListTimesFragment

/**
 * Counts flight results through the flight-times filter fragment's view model, using a context
 * passed in rather than one taken from a view.
 */
class FilterTimesLoader(
    private val filterFragment: FilterListTimesFragment,
    private val context: Context
) {
    suspend fun load() = filterFragment.flightResultListViewModel.countResultsFor(context)
}
