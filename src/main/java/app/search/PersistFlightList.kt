package app.search

import callback.ResultCallback
import kotlinx.coroutines.CoroutineScope

/**
 * Same hand-off as PersistFlights, but this list is never null.
 */
class PersistFlightList(private val callback: ResultCallback, private val flights: List<*>) {
    suspend fun run(scope: CoroutineScope) {
        callback.invoke(scope, flights)
    }
}
