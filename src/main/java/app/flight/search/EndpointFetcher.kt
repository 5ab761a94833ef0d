package app.flight.search

import android.content.Context
import app.flight.FlightCallbacks

class EndpointFetcher(
    private val owner: SearchViewModel3,
    private val context: Context,
    private val query: String,
    private val callback: (Any?) -> Unit,
) {
    /**
     * Results reach callback only through the FlightCallbacks passed to fetchEndpoints.
     */
    fun fetch() {
        owner.discoveryService.fetchEndpoints(
            FlightCallbacks(owner, query, context, callback)
        )
    }
}
