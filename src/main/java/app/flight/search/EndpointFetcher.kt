package app.flight.search

import android.content.Context

class EndpointFetcher(
    private val owner: FlightSearchFormViewModel,
    private val context: Context,
    private val query: String,
    private val callback: (Any?) -> Unit,
) {
    /**
     * callback gets the outcome of the endpoint update: null, or its error.
     */
    fun fetch() {
        owner.discoveryService.fetchEndpoints(callback)
    }
}
