/*
 * Invokes the callback as a two-argument suspend function, passing it the scope and the filter
 * state.
 */
package app.search

import constraints.FilterMap as FilterState
import kotlinx.coroutines.CoroutineScope
import app.pricealert.ResultDispatchJob as FilterCallback

class StoreOfferList(
    private val callback: FilterCallback,
    private val state: FilterState
) {
    suspend fun run(scope: CoroutineScope) {
        (callback as suspend (Any?, Any?) -> Any?)(scope, state)
    }
}
