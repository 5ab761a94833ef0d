/*
 * Turns a chosen destination pin into the saved search. The pin's airport becomes the outbound
 * arrival, and also the return start unless the trip is one-way. The search is saved, and then the
 * action lambda runs on the main thread.
 */
package app.flight.search

import android.content.Context
import app.bookmark.SearchActionLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopDestinationsSearchJob(
    private val viewModel: ResultsViewModel,
    private val context: Context,
    private val holder: AirportPinData,
    private val flow: SearchActionLambda
) {
    suspend fun run() {
        val repo = viewModel.repository
        val search = repo.buildSearch(context)
        val target = holder.airport

        search.outboundAirportArrivalIata = target.iata
        // A one-way search has no return leg, so its return start is left unchanged.
        if (!search.isOneWay) {
            search.returnAirportStartIata = target.iata
        }

        // Saving finishes before the callback is invoked on Main.
        repo.saveSearch(context, search, null)

        withContext(Dispatchers.Main) {
            flow.invoke()
        }
    }
}
