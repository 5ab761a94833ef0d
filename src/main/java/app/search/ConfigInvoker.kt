/*
 * Invokes target as a two-argument suspend function, passing the coroutine scope and the stored
 * FlightRoute.
 */
package app.search

import app.pricealert.ResultDispatchJob
import app.offers.FlightRoute
import kotlinx.coroutines.CoroutineScope

class ConfigInvoker(
    private val target: ResultDispatchJob,
    private val config: FlightRoute,
) {
    suspend fun invoke(scope: CoroutineScope) {
        (target as suspend (Any?, Any?) -> Any?)(scope, config)
    }
}
