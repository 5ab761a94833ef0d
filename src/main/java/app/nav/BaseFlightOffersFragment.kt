package app.nav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.analytics.TrackerDispatcher
import app.flight.search.FlightDetailViewModel
import app.flight.search.FlightResultListViewModel
import app.flight.search.loadOffers
import app.pricealert2.FlightOrigin
import app.pricealert2.PriceAlertFragment
import app.search2.OfferTripdetailsEvents
import app.shell.BaseActivity
import de.zalmebex.android.flight.ui.search.models.Flight
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.views.FlightOffersLayout
import de.zalmebex.android.flight.ui.search.views.FlightOffersObserverToolbar
import javax.inject.Inject

/**
 * The offers screen of one flight (FlightOffersFragment, FlightDetailsFragment): the offers of the
 * offers view model in a FlightOffersLayout, whose rows lead out (LeadoutSubmitLambda 1), whose
 * hand-luggage link opens the information page (2), whose summary tracks the payment info
 * (FragmentViewModelLambda 3) and whose info row runs the subclass's refreshOffers(), as the toolbar's filter item does.
 */
abstract class BaseFlightOffersFragment : PriceAlertFragment() {

    @Inject
    lateinit var analytics: TrackerDispatcher

    lateinit var flight: Flight

    val offersViewModel: FlightDetailViewModel by activityViewModels { factory }
    val flightResultListViewModel: FlightResultListViewModel by activityViewModels { factory }

    abstract fun refreshOffers()

    /** Asks for a price alert on this screen's flight. */
    fun showPriceAlert(activity: BaseActivity, fromLeadout: Boolean) {
        requestAlert(FlightOrigin(flight)) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flight = FlightOffersFragmentArgs.fromBundle(requireArguments()).flight
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FlightOffersLayout(inflater.context, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val offersLayout = view as FlightOffersLayout
        val host = activity as BaseActivity
        offersLayout.offerSelectAction = { LeadoutSubmitLambda(this, host, 1).invoke(it) }
        // The hand-luggage hint (size, weight, airline page) hands on its page's address.
        offersLayout.handLuggageInfoClickAction = { LeadoutSubmitLambda(this, host, 2).invoke((it as Triple<*, *, *>).third) }
        offersLayout.paymentInfoClickAction = { FragmentViewModelLambda(this, 3).invoke() }
        offersLayout.ticketClickAction = { refreshOffers() }
        // The summary's route opens the trip details of the flight (OfferTripdetailsEvents, ActionOffersFragmentToRouteFragment).
        view.findViewById<View>(R.id.tv_route).setOnClickListener {
            offersViewModel.navigator.track(OfferTripdetailsEvents.INSTANCE)
            host.navController.navigate(ActionOffersFragmentToRouteFragment(flight))
        }
        @Suppress("UNCHECKED_CAST")
        offersViewModel.details.observe(viewLifecycleOwner, offersLayout as androidx.lifecycle.Observer<Any?>)
        offersViewModel.loadOffers(host, flight)
        // The toolbar shows the filter count and whether the flight is on the watchlist (summary, which showBadge
        // posts); its items open the offers' filter, save or remove the flight, and share it.
        val toolbar = view.findViewById<FlightOffersObserverToolbar>(R.id.flightOffersToolbar)
        @Suppress("UNCHECKED_CAST")
        offersViewModel.summary.observe(viewLifecycleOwner, toolbar as androidx.lifecycle.Observer<Any?>)
        toolbar.setOnMenuItemClickListener {
            val filters = flightResultListViewModel.filterState.value
            when (it.itemId) {
                R.id.action_filters -> refreshOffers()
                R.id.action_bookmark -> if (flight.isRefundable) offersViewModel.openDetail(host, flight) { }
                    // Once saved, the flight's price alert is asked for (LeadoutSubmitLambda 0, showPriceAlert).
                    else offersViewModel.bookFlight(host, flight, filters) { LeadoutSubmitLambda(this, host, 0).invoke(true) }
                R.id.menu_shareFlight -> offersViewModel.shareFlight(host, flight, filters, "offers")
            }
            true
        }
        // showBadge counts the results' filters, which loadOffers needs as well.
        if (flightResultListViewModel.filterState.value != null) offersViewModel.showBadge(host, flight)
    }
}
