/*
 * Passes the scope and the nullable FlightSearchViewModel holder to the stored callback as its two
 * arguments.
 */
package app.search

import app.pricealert.ResultDispatchJob
import kotlinx.coroutines.CoroutineScope

class DispatchContinuation(
    private val callback: ResultDispatchJob,
    private val holder: FlightSearchViewModel?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        (callback as suspend (Any?, Any?) -> Any?)(scope, holder)
    }
}
