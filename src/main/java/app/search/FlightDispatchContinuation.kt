/*
 * Passes the scope and the nullable Flight to the stored callback as its two arguments.
 */
package app.search

import app.pricealert.ResultDispatchJob
import de.zalmebex.android.flight.ui.search.models.Flight
import kotlinx.coroutines.CoroutineScope

class FlightDispatchContinuation(
    private val callback: ResultDispatchJob,
    private val flight: Flight?
) {
    suspend fun invoke(scope: CoroutineScope) {
        (callback as suspend (Any?, Any?) -> Any?)(scope, flight)
    }
}
