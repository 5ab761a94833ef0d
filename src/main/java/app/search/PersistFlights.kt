/*
 * Calls the dispatch job as a two-argument suspend function, passing the scope and the flights,
 * which may be null.
 */
package app.search

import app.pricealert.ResultDispatchJob
import kotlinx.coroutines.CoroutineScope

class PersistFlights(private val callback: ResultDispatchJob, private val flights: List<*>?) {
    suspend fun run(scope: CoroutineScope) {
        (callback as suspend (Any?, Any?) -> Any?)(scope, flights)
    }
}
