package app.search

import app.pricealert.ResultDispatchJob
import app.search2.Offer
import de.zalmebex.android.flight.ui.search.models.Flight
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.launch
import java.util.Date
import kotlin.coroutines.suspendCoroutine

/**
 * Refreshes a saved search: loads its current offer, lowers the stored history price when a
 * one-way offer got cheaper, updates the flight flag and saves the search with the new price.
 * Returns null when the search has no offer key.
 */
suspend fun FlightSearchViewModel.priceUpdate(search: Search): Search? {
    val offerKey = search.id ?: return null
    val offer = suspendCoroutine<Offer?> { continuation ->
        val callback = ResultDispatchJob(continuation, null, 5)
        scope.launch(errorHandler) { FetchAndDispatchContinuation(this@priceUpdate, search, callback).invoke(this) }
    }
    val currentPrice = search.lastHistoryPrice
    val newPrice = offer?.totalPrice
    // Only a cheaper one-way offer lowers the stored price, so the history price never rises here.
    if (currentPrice != null && newPrice != null && search.isOneWay && newPrice < currentPrice) {
        search.lastHistoryPrice = newPrice
        search.historyPriceUpdatedAt = Date()
    }
    // Without an offer the search is saved with price 0.0.
    val price = newPrice ?: 0.0
    val flightId = offer?.flightId
    if (flightId != null) {
        val flightDetails = loadPriceRange(flightId, offerKey) as Flight?
        // The flag is false when no details load. It stays unchanged when the offer has no flight
        // id.
        search.isArchived = flightDetails != null && flightDetails.isOneWay
    }
    return flightModel.saveSearch(search, price = price)
}
