package app.search

import app.consent.ListResumeLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the scope and the list to the block.
 */
suspend fun CoroutineScope.handLuggageSave(block: ListResumeLambda, items: List<Any?>) {
    // The list is passed without checks, so an empty list reaches the block too.
    (block as suspend (Any?, Any?) -> Any?)(this, items)
}
