package app.lambda

import app.background.BackgroundTaskHandler
import app.cancellation.CancellationHandler
import app.logging.Logger2
import app.network.BearerTokenDispatcher
import app.pricealert.PriceAlertRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Kinds moved here unchanged from CallbackDispatcher that nothing in the app builds: holders under
 * names that neither the tree nor a served jar holds (a background task handler with its own scope,
 * a cancellation handler) and the hooks of two classes that set error hooks of their own and keep
 * the fields read here private or under other names (PriceAlertRepository, BearerTokenDispatcher),
 * so this file stays out of the build and CallbackDispatcher builds without them.
 */
internal abstract class LibraryOutlines {

    /** CallbackDispatcher's outlined kinds; target and kind are as there. */
    abstract class CallbackDispatcher(val target: Any?, val kind: Int) {
    fun invoke(p1: Any?): Any? = when (kind) {
        20 -> { val it = p1 as Throwable; Logger2.log("Exception: $it")
            (target as BackgroundTaskHandler).exceptionLogger.report(it)
            target.coroutineScope = CoroutineScope(target.getCurrentBackgroundContext()); Unit }
        21 -> { (target as CancellationHandler).cancel(); Unit }
        14 -> { val it = p1 as Throwable; Logger2.log("Exception: $it")
            (target as PriceAlertRepository).exceptionLogger.report(it); target.scope = CoroutineScope(target.getCurrentBackgroundContext()); Unit }
        // The error handler is optional and runs before the report. The report still happens when
        // the handler is null.
        18 -> { val it = p1 as Throwable; Logger2.log("Exception: $it")
            (target as BearerTokenDispatcher).errorHandler?.invoke(it); target.exceptionLogger.report(it); Unit }
        else -> Unit
    }
    }
}
