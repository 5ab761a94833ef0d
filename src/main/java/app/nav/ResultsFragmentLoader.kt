package app.nav

import app.flight.search.FlightSearchViewModel3
import de.zalmebex.android.flight.ui.search.fragments.FilterListReturnAirportsFragment

/**
 * Counting needs an attached fragment, because requireContext throws when it is detached.
 */
class ResultsFragmentLoader(
    private val resultListViewModel: FlightSearchViewModel3,
    private val fragment: FilterListReturnAirportsFragment
) {
    suspend fun load() = resultListViewModel.countResultsFor(fragment.requireContext())
}
