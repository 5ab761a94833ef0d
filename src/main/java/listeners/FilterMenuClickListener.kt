package listeners

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.flight.search.FlightSearchViewModel
import app.flight.search.FlightResultListViewModel

/**
 * Toolbar menu of a filter screen (FlightOffersFilterFragment, kind 4): like the times and durations
 * filter screens' menus, a menu click refreshes the results for the current filters and marks the
 * filter screen's state as checked; the click is not consumed.
 */
class FilterMenuClickListener(
    private val searchViewModel: FlightSearchViewModel,
    private val filterViewModel: FlightResultListViewModel,
    private val root: View,
    private val kind: Int,
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        filterViewModel.loadRecentSearches(root.context)
        searchViewModel.setCheckedFlag(true)
        return false
    }
}
