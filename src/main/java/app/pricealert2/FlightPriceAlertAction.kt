/*
 * Creates a flight price alert by wrapping the flight in a FlightAlert. If checkPriceAlert returns
 * a price, the alert is saved with it. PriceAlertActionLambda then runs with the callback on the
 * main thread.
 */
package app.pricealert2

import app.bookmark.SearchActionLambda
import app.locale.runOnMainThread
import app.pricealert.FlightAlert
import de.zalmebex.android.flight.ui.search.models.Flight
import kotlinx.coroutines.CoroutineScope

class FlightPriceAlertAction(
    private val flight: Flight,
    private val viewModel: PriceAlertViewModel,
    private val callback: SearchActionLambda,
) {
    suspend operator fun invoke() {
        val alert = FlightAlert(flight)
        // If checkPriceAlert or its price is null, nothing is saved, but the main-thread step
        // below still runs.
        viewModel.priceHistoryManager
            .checkPriceAlert(alert)
            ?.price
            ?.let { viewModel.priceAlertManager.setPriceAndSave(it, alert) }
        runOnMainThread(PriceAlertActionLambda(callback, null) as suspend CoroutineScope.() -> Unit)
    }
}
