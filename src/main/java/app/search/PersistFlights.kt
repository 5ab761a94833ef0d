package app.search

import callback.ResultCallback
import kotlinx.coroutines.CoroutineScope

/**
 * The list may be null and is passed on unchanged.
 */
class PersistFlights(private val callback: ResultCallback, private val flights: List<*>?) {
    suspend fun run(scope: CoroutineScope) {
        callback.invoke(scope, flights)
    }
}
