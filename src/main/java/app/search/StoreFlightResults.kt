package app.search

import callback.ResultCallback
import kotlinx.coroutines.CoroutineScope

/**
 * Passes the offers, never null, to the callback within the caller's scope.
 */
class StoreFlightResults(private val callback: ResultCallback, private val offers: List<*>) {
    suspend fun run(scope: CoroutineScope) {
        callback.invoke(scope, offers)
    }
}
