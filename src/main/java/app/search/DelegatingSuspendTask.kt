/*
 * Runs the wrapped suspending block, passing it the caller's coroutine scope.
 */
package app.search

import kotlinx.coroutines.CoroutineScope

class DelegatingSuspendTask(private val delegate: suspend (CoroutineScope) -> Unit) {
    suspend fun run(scope: CoroutineScope) {
        delegate.invoke(scope)
    }
}
