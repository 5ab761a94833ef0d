/*
 * Abstract base for background components that poll a service. Subclasses supply pollOnce,
 * gatherData and invokeService, while this class keeps the shared start time, attempt and error
 * counters, a coroutine scope and the result types. When a coroutine fails, the error hook logs
 * the failure and swaps in a new background scope, so later work starts in a fresh scope.
 */
package de.zalmebex.android.core.services.network

import app.locale.ExceptionLogger
import app.logging.Logger2 as DebugLog
import app.network.ContextController as BackgroundComponent
import app.network.ErrorHookProvider as CoroutineErrorHookProvider
import app.request.RequestBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineScope as TaskScope
import response.ServiceResponse

abstract class PollingDispatcher<DataGatherer> : BackgroundComponent(), CoroutineErrorHookProvider {
    /**
     * Both lateinit fields must be assigned before use. The error hook reads exceptionLogger, so a
     * failure before it is injected throws UninitializedPropertyAccessException.
     */
    lateinit var serviceInvoker: ServiceInvoker
    lateinit var exceptionLogger: ExceptionLogger

    var dataGatherer: DataGatherer? = null

    enum class DispatchOutcome { SUCCESS, ABORT, CANCELED, CONNECTION_ERROR, CONSUMPTION_ERROR }
    enum class DispatchStep { Continue, Succeeded, Failure }
    sealed class DispatchResult {
        /**
         * Nested classes cannot see the outer type parameter, so this DataGatherer is a separate
         * parameter of its own.
         */
        data class Success<DataGatherer>(
            val response: ServiceResponse?,
            val dataGatherer: DataGatherer?
        ) : DispatchResult()
        data class Failure<DataGatherer>(
            val response: ServiceResponse?,
            val exception: Throwable,
            val dataGatherer: DataGatherer?
        ) : DispatchResult()
    }

    var startTimeMillis: Long = 0
    var attemptCount = 0
    var errorCount = 0
    
    fun elapsedMillis(): Long {
        val now = System.currentTimeMillis()
        // If startTimeMillis is left at 0, this returns the full epoch time; with a start of 1000
        // and now at 4500 it returns 3500.
        return now - startTimeMillis
    }

    var backgroundScope: TaskScope = CoroutineScope(getCurrentBackgroundContext())

    // Logs the failure and replaces the background scope with a fresh one
    override val coroutineErrorHook: (Throwable) -> Unit = {
        DebugLog.error("Exception: $it")
        exceptionLogger.log(it)
        backgroundScope = CoroutineScope(getCurrentBackgroundContext())
    }

    class CanceledException(message: String) : Exception(message)

    var retryDelayMillis = 1000
    var maxPollSeconds = 60

    abstract suspend fun pollOnce(outcome: DispatchOutcome): Boolean

    abstract suspend fun gatherData(): DataGatherer?
    abstract suspend fun invokeService(invocation: RequestBuilder, path: String, scope: TaskScope): Enum<*>
}
