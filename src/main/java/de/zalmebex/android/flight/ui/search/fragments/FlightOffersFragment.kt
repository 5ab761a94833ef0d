/*
 * Redirects an offers refresh to the filter screen: it tracks the OfferPaymentFilterEvents
 * instance through the offers view model's navigator, then navigates to flightFilters_main with an
 * empty Bundle.
 */
package de.zalmebex.android.flight.ui.search.fragments

import android.os.Bundle
import app.shell.BaseActivity as BaseActivityFlight
import app.nav.BaseFlightOffersFragment
import app.search2.OfferPaymentFilterEvents
import de.zalmebex.android.flight.R

class FlightOffersFragment : BaseFlightOffersFragment() {
    override fun refreshOffers() {
        val detailViewModel = offersViewModel
        // The cast throws if the host activity is not this BaseActivity.
        val baseActivity = activity as BaseActivityFlight
        val flightOffersStartedEvent =
            OfferPaymentFilterEvents.INSTANCE
        detailViewModel.navigator.track(flightOffersStartedEvent)
        val navigator = baseActivity.navController
        navigator.navigate(R.id.flightFilters_main, Bundle())
    }
}
