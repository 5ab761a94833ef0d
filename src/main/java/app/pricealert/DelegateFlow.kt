/*
 * Runs the wrapped suspend block with the given scope as its receiver.
 */
package app.pricealert

import kotlinx.coroutines.CoroutineScope

class DelegateFlow(
    private val delegate: suspend CoroutineScope.() -> Unit
) {
    suspend fun invoke(scope: CoroutineScope) {
        delegate(scope)
    }
}
