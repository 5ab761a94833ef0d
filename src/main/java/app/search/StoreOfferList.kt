package app.search

import constraints.FilterState
import kotlinx.coroutines.CoroutineScope
import ui.FilterCallback

/**
 * Passes the filter state to the callback within the caller's scope.
 */
class StoreOfferList(
    private val callback: FilterCallback,
    private val state: FilterState
) {
    suspend fun run(scope: CoroutineScope) {
        callback.invoke(scope, state)
    }
}
