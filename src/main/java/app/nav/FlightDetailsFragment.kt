/*
 * Flight offers screen that shows a badge on every start for the Flight stored under the "flight"
 * argument. On refresh it tracks an event and opens the payment filter dialog.
 */
package app.nav

import de.zalmebex.android.flight.R
import android.os.Bundle
import app.flight.search.FlightDetailViewModel
import app.search2.OfferPaymentFilterEvents
import app.shell.BaseActivity
import de.zalmebex.android.flight.ui.search.models.Flight

class FlightDetailsFragment : BaseFlightOffersFragment() {

    override fun onStart() {
        super.onStart()

        val viewModel = viewModelProvider.get(FlightDetailViewModel::class.java)

        // The cast throws if there are no arguments or no Flight under "flight", since a null
        // result cannot become a non-null Flight.
        val offer = arguments?.getSerializable("flight") as Flight

        viewModel.showBadge(activity as BaseActivity, offer)
    }

    override fun refreshOffers() {
        // Recent searches are reloaded first, then the event is tracked and the dialog is opened.
        flightResultListViewModel.loadRecentSearches(requireContext())

        val vm = offersViewModel

        val baseActivity = activity as BaseActivity

        vm.navigator.track(OfferPaymentFilterEvents.INSTANCE)

        baseActivity.navController.navigate(R.id.offerPaymentFilterDialog, Bundle(), null)
    }

}
