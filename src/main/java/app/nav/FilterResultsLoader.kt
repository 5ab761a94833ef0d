/*
 * Counts flight results through the flight-times filter fragment's view model, taking the context
 * from the given view.
 */
package app.nav

import android.view.View
import de.zalmebex.android.flight.ui.search.fragments.FilterListTimesFragment

class FilterResultsLoader(private val filterFragment: FilterListTimesFragment, private val view: View) {
    suspend fun load() = filterFragment.flightResultListViewModel.countResultsFor(view.context)
}
