package app.search

import app.consent.ListResumeLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the scope and the list to the block.
 */
suspend fun CoroutineScope.handLuggageListContinuation(block: ListResumeLambda, items: List<Any?>) {
    // The block receives the caller's list as is, without filtering or copying.
    (block as suspend (Any?, Any?) -> Any?)(this, items)
}
