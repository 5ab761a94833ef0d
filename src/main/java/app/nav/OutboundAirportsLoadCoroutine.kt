/*
 * Counts flight results through the given view model using the outbound airports fragment's
 * context; requireContext throws if the fragment has no context.
 */
package app.nav

import app.flight.search.FlightResultListViewModel
import de.zalmebex.android.flight.ui.search.fragments.FilterListOutboundAirportsFragment

suspend fun loadOutboundAirports(viewModel: FlightResultListViewModel, fragment: FilterListOutboundAirportsFragment): Any? {
    val requireContext = fragment.requireContext()
    return viewModel.countResultsFor(requireContext)
}
