package app.flight.search

import android.content.Context
import app.search.labels.Money
import app.search.labels.RouteInfo
import app.search2.OfferShareEvents

/**
 * Coroutine that tracks the offer view, takes the first item of the current
 * results and opens its offer with the stored search.
 */
class OfferViewCoroutine(
        private val caller: FlightDetailViewModel,
        private val host: Context,
) {

    suspend operator fun invoke() {
        caller.navigator.track(OfferShareEvents.INSTANCE)

        // The offer-view event is already tracked when this returns early. A null details value or
        // an empty result list opens no offer.
        val current = caller.details.value as Pair<*, *>?
        val flights = current?.second as List<SearchUiModel>?
        if (flights.isNullOrEmpty()) return

        val search = caller.repository.buildSearch(host)
        val flight = flights[0]
        // Only the first result's carrier and price go into the offer.
        val price = Money(flight.carrier, flight.price)

        caller.filterRepository.share(
                context = host,
                search = search,
                secondaryFlight = price,
                routeInfo = RouteInfo.OFFER_VIEW,
        )
    }
}
