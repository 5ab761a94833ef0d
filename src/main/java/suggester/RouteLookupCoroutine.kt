/*
 * Loads both airports by IATA code and, only when both exist, passes them with the callback to
 * StateUpdateJob on the main dispatcher; otherwise it does nothing.
 */
package suggester

import app.flight.data.Airport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun SearchViewModel.routeLookupCoroutine(fromIata: String, toIata: String, slot: SuggesterCallback) {
    val from = repository.loadAirport(fromIata) as Airport?
    val to = repository.loadAirport(toIata) as Airport?

    if (from != null && to != null) {
        withContext(holder.main, StateUpdateJob(slot, from, to, null) as suspend CoroutineScope.() -> Unit)
    }
}
