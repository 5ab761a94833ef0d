package app.search

import kotlinx.coroutines.CoroutineScope

/**
 * Hands the scope to the block.
 */
suspend fun CoroutineScope.resultCollector(block: ResumeLambda) {
    // Only the scope is forwarded. No result value reaches the block here.
    (block as suspend (Any?) -> Any?)(this)
}
