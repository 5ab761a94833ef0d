/*
 * Calls action as a two-argument suspend function with the given scope and the stored list.
 */
package app.search

import app.consent.ListResumeLambda
import kotlinx.coroutines.CoroutineScope

class ListInvoker(
    private val action: ListResumeLambda,
    private val list: List<Any?>,
) {
    suspend fun invoke(scope: CoroutineScope) {
        (action as suspend (Any?, Any?) -> Any?)(scope, list)
    }
}
