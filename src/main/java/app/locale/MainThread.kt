package app.locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [block] on the main thread and returns when it is done. */
suspend fun runOnMainThread(block: suspend CoroutineScope.() -> Unit) = withContext(Dispatchers.Main, block)
