/*
 * Writes the loaded duration bounds onto the time constraints, then passes the constraints to
 * callback. If the constraints are null, the bounds are dropped and callback receives null.
 */
package app.search

import constraints.TimeConstraints
import kotlinx.coroutines.CoroutineScope

class StopsRangeApplier(
    private val timeConstraints: TimeConstraints?,
    private val minDuration: Long?,
    private val maxDuration: Long?,
    private val callback: suspend (CoroutineScope, TimeConstraints?) -> Unit
) {
    suspend fun apply(scope: CoroutineScope) {
        timeConstraints?.cachedMinDuration = minDuration
        timeConstraints?.cachedMaxDuration = maxDuration
        callback.invoke(scope, timeConstraints)
    }
}
