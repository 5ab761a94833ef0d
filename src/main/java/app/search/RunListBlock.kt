/*
 * Invokes a ListResumeLambda with the receiver scope and the given items.
 */
package app.search

import app.consent.ListResumeLambda
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.runListBlock(
    block: ListResumeLambda,
    items: List<Any?>
) {
    (block as suspend (Any?, Any?) -> Any?)(this, items)
}
