package app.nav

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import app.flight.search.VisualMode
import app.pricealert2.PriceAlertFragment
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.MainActivity
import org.joda.time.LocalDateTime
import app.flight.search.FlightTimeRangeContinuation
import de.zalmebex.android.flight.ui.search.fragments.FilterFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Roles moved here unchanged from classes of this package that nothing in the app builds: a kind of
 * FilterClickHandler written against a holder that neither the tree nor a served jar holds (a
 * FlightTimeRangeContinuation taking the view model and a context; app.search holds another class of
 * that name, with other parameters) and view-model members the tree does not hold (shareEvent), and
 * SearchResultsFragment's toolbar menu and host callback (below), so this file stays out of the build
 * and those classes build without them.
 */
internal abstract class LibraryOutlines {

    /** FilterClickHandler's outlined kind; fragment and index are as there. */
    abstract class FilterClickHandler(val fragment: FilterFragment, val index: Int) {
    fun invoke(): Any? {
        when (index) {
            7 -> {
                // requireContext throws when the fragment is detached, so no coroutine is launched
                // and no event is sent for a detached fragment.
                val requireContext = fragment.requireContext()
                val viewModel = fragment.flightResultListViewModel
                // launch returns at once; the shareEvent reset and loadRecentSearches below do not
                // wait for this block.
                viewModel.viewModelScope.launch(Dispatchers.b, block = FlightTimeRangeContinuation(viewModel, requireContext))
                fragment.filterViewModel.shareEvent.j(null)
                viewModel.loadRecentSearches(requireContext)
                return Unit
            }
        }
        return null
    }
    }

    /**
     * SearchResultsFragment's toolbar menu, dialog observer and host callback, written against routes,
     * members and a host that the program does not have (ResultsFragmentDirections' combined, leg,
     * flexible and matrix screens, a VisualMode of GROUPING, ITINERARY and MATRIX,
     * FlightResultListLayout.showDialog - dialogEvent is posted only by TimerActionFunction kind 4,
     * which nothing builds - and MainActivity.screenHost()).
     */
    abstract class SearchResultsFragment(val config: VisualMode) : PriceAlertFragment() {
    fun onViewCreated(view: View) {
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.findPerson -> {
                    // Example: the outbound date is tomorrow, which is before now plus two days,
                    // so the mode-specific screen opens; a date five days ahead opens the matrix
                    // instead.
                    if (LocalDateTime.now().plusDays(2).isAfter(flightResultListViewModel.outboundFlightDate)) {
                        view.findNavController().navigate(
                            when (config) {
                                // The when is an expression here, so a new VisualMode constant
                                // will not compile until it is handled.
                                VisualMode.GROUPING -> ResultsFragmentDirections.toCombined()
                                VisualMode.ITINERARY -> ResultsFragmentDirections.toLeg()
                                VisualMode.MATRIX -> ResultsFragmentDirections.toFlexible()
                            }
                        )
                    } else {
                        view.findNavController().navigate(ResultsFragmentDirections.toMatrix())
                    }
                    // Returning true consumes the click, while false lets other handlers see
                    // unknown items.
                    true
                }
                else -> false
            }
        }

        flightResultListViewModel.dialogEvent.observe(viewLifecycleOwner) {
            offerList.showDialog(requireContext(), it)
        }
        (activity as MainActivity).screenHost().currentScreen()?.let {
            it.callback = null
        }

    }
    }
}
