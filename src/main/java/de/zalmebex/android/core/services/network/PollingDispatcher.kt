package de.zalmebex.android.core.services.network

import androidx.activity.n_2
import androidx.lifecycle.f0_2
import concurrent.TaskScope
import coroutines.BackgroundComponent
import coroutines.CoroutineErrorHookProvider
import diagnostics.DebugLog
import logging.ExceptionLogger

abstract class PollingDispatcher<DataGatherer> : BackgroundComponent(), CoroutineErrorHookProvider {
    lateinit var serviceInvoker: ServiceInvoker
    lateinit var exceptionLogger: ExceptionLogger

    var dataGatherer: DataGatherer? = null

    enum class DispatchOutcome { SUCCESS, ABORT, CANCELED, CONNECTION_ERROR, CONSUMPTION_ERROR }
    enum class DispatchStep { Continue, Succeeded, Failure }
    sealed class DispatchResult {
        data class Success<DataGatherer>(
            val response: f0_2?,
            val dataGatherer: DataGatherer?
        ) : DispatchResult()
        data class Failure<DataGatherer>(
            val response: f0_2?,
            val exception: Throwable,
            val dataGatherer: DataGatherer?
        ) : DispatchResult()
    }

    var startTimeMillis: Long = 0
    var attemptCount = 0
    var errorCount = 0
    
    /**
     * startTimeMillis must be set before polling; while it is still 0 this returns the whole epoch
     * time.
     */
    fun elapsedMillis(): Long {
        val now = System.currentTimeMillis()
        return now - startTimeMillis
    }

    /**
     * Reassigned by coroutineErrorHook, so read this property each time rather than keeping an old
     * reference.
     */
    var backgroundScope: TaskScope = n_2.d(getCurrentBackgroundContext())

    // Logs the failure and replaces the background scope with a fresh one
    override val coroutineErrorHook: (Throwable) -> Unit = {
        DebugLog.error("Exception: $it")
        exceptionLogger.logException(it)
        backgroundScope = n_2.d(getCurrentBackgroundContext())
    }

    class CanceledException(message: String) : Exception(message)

    /**
     * Units follow the names: milliseconds for the retry delay, seconds for the poll limit.
     */
    var retryDelayMillis = 1000
    var maxPollSeconds = 60

    abstract suspend fun pollOnce(outcome: DispatchOutcome): Boolean

    abstract suspend fun gatherData(): DataGatherer?
    abstract suspend fun invokeService(invocation: ServiceInvoker.Invocation, path: String, scope: TaskScope): Enum<*>
}
