package app.search

import constraints.PriceConstraints
import callback.ResultCallback
import kotlinx.coroutines.CoroutineScope

class SearchResultsSaver(private val callback: ResultCallback, private val filter: PriceConstraints?) {
    /**
     * Forwards the filter to callback with the caller's scope; the filter may be null.
     */
    suspend fun save(scope: CoroutineScope) {
        callback.invoke(scope, filter)
    }
}
