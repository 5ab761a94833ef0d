package app.search

import kotlinx.coroutines.CoroutineScope

/**
 * Hands the receiver scope to block as its argument and returns whatever block returns.
 */
suspend fun CoroutineScope.invokeBlock(block: suspend (CoroutineScope) -> Unit) = block(this)
