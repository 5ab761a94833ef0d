package app.network

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

interface ErrorHookProvider {
    val errorHandler: CoroutineContext
        // Without a hook this adds nothing, and coroutines keep their default exception handling.
        get() = if (coroutineErrorHook != null) CoroutineErrorHandler(this) else EmptyCoroutineContext

    val coroutineErrorHook: ((Throwable) -> Unit)?
}
