/*
 * Reloads a flight for the current search and hands the result to an offer event handler on the
 * main dispatcher.
 */
package app.flight.search

import android.content.Context
import app.nav.OfferEventHandler
import de.zalmebex.android.flight.ui.search.models.Flight
import kotlinx.coroutines.withContext

class FlightDetailsLoader(
    private val viewModel: FlightResultListViewModel,
    private val context: Context,
    private val flight: Flight,
    private val callback: OfferEventHandler,
) {
    suspend fun load() {
        val searchModel = viewModel.searchLoader.load(context)
        val searchId = searchModel.searchId
        val uid = flight.flightId
        // Both ids are needed; if either is missing or the lookup returns null, the flight passed
        // in is dispatched unchanged.
        val f2 = if (searchId != null && uid != null) {
            viewModel.flightsGatherer.loadFlight(uid, searchId) ?: flight
        } else {
            flight
        }
        withContext(viewModel.dispatchers.provideMain()) {
            ResultDispatcher(callback, f2).dispatch()
        }
    }
}
