/*
 * Passes the stored list to the callback, cast to a two-argument suspend function, with the
 * caller's scope as the first argument.
 */
package app.search

import app.consent.ListResumeLambda
import kotlinx.coroutines.CoroutineScope

class ListInvoker2(
    private val callback: ListResumeLambda,
    private val items: List<*>,
) {
    suspend fun invoke(scope: CoroutineScope) {
        (callback as suspend (Any?, Any?) -> Any?)(scope, items)
    }
}
