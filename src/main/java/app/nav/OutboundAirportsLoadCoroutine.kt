package app.nav

import app.flight.search.FlightSearchViewModel3
import de.zalmebex.android.flight.ui.search.fragments.FilterListOutboundAirportsFragment

/**
 * requireContext throws IllegalStateException when the fragment is detached.
 */
suspend fun loadOutboundAirports(viewModel: FlightSearchViewModel3, fragment: FilterListOutboundAirportsFragment): Any? {
    val requireContext = fragment.requireContext()
    return viewModel.countResultsFor(requireContext)
}
