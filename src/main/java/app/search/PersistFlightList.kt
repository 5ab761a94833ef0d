/*
 * Forwards the flight list to the callback, together with the given coroutine scope.
 */
package app.search

import kotlinx.coroutines.CoroutineScope

class PersistFlightList(private val callback: suspend (CoroutineScope, Any?) -> Any?, private val flights: List<*>) {
    suspend fun run(scope: CoroutineScope) {
        callback(scope, flights)
    }
}
