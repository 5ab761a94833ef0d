package app.search

import kotlinx.coroutines.CoroutineScope

/**
 * Hands the receiver scope to f as its argument and returns whatever f returns.
 */
suspend fun CoroutineScope.BlockInvoker2(f: suspend (CoroutineScope) -> Unit) = f(this)
