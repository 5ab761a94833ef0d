package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Built once when the object loads; the result is not kept and any failure is ignored.
        try {
            createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        } catch (ignored: Throwable) {
            null
        }
    }

    /**
     * Creates an asynchronous [Handler] on the provided [Looper]: through `Handler.createAsync`
     * on API 28 or above, otherwise through the hidden async constructor, falling back to a
     * plain [Handler] when that constructor is missing.
     */
    fun createHandler(looper: Looper): Handler {
        return when {
            // On API 28 and above a reflection failure is not caught here and reaches the caller.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }
            else -> {
                try {
                    // The trailing true makes the handler asynchronous, so its messages are not
                    // held back by sync barriers. Only a missing constructor falls back; other
                    // reflection errors propagate.
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    ).newInstance(looper, null, true)
                } catch (ignored: NoSuchMethodException) {
                    // This fallback handler is synchronous.
                    Handler(looper)
                }
            }
        }
    }
}
