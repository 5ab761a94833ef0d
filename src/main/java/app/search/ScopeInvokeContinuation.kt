package app.search

import kotlinx.coroutines.CoroutineScope

/**
 * Hands the scope to the block.
 */
suspend fun CoroutineScope.scopeInvoke(block: PlaceholderLambda) {
    // This only forwards the scope. Any work happens inside the block.
    (block as suspend (Any?) -> Any?)(this)
}
