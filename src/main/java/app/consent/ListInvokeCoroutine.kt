/*
 * Suspend block that calls the handler, cast to a two-argument suspend function, with the scope
 * and list.
 */
package app.consent

import kotlinx.coroutines.CoroutineScope

class ListInvokeCoroutine(
    val handler: ListResumeLambda,
    val items: List<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (handler as suspend (Any?, Any?) -> Any?)(scope, items)
    }
}
