package app.nav

import app.flight.search.FlightResultListViewModel
import de.zalmebex.android.flight.ui.search.fragments.FilterListReturnAirportsFragment

/**
 * Counts flight results using the return-airports filter fragment's context. requireContext throws
 * if the fragment is not attached when load runs.
 */
class ResultsFragmentLoader(
    private val resultListViewModel: FlightResultListViewModel,
    private val fragment: FilterListReturnAirportsFragment
) {
    suspend fun load() = resultListViewModel.countResultsFor(fragment.requireContext())
}
