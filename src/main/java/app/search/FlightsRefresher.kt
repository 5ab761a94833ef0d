/*
 * Runs the given refresher suspend function with whatever scope the caller passes.
 */
package app.search

import app.search.ResumeSuspendLambda
import kotlinx.coroutines.CoroutineScope

class FlightsRefresher(private val refresher: suspend (CoroutineScope) -> Unit) {
    suspend fun refresh(scope: CoroutineScope) {
        refresher(scope)
    }
}
