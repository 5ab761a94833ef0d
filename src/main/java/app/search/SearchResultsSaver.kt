/*
 * Passes the price constraints to the callback by invoking it as a two-argument suspend function
 * with the scope.
 */
package app.search

import constraints.PriceConstraints
import app.pricealert.ResultDispatchJob
import kotlinx.coroutines.CoroutineScope

class SearchResultsSaver(private val callback: ResultDispatchJob, private val filter: PriceConstraints?) {
    suspend fun save(scope: CoroutineScope) {
        (callback as suspend (Any?, Any?) -> Any?)(scope, filter)
    }
}
