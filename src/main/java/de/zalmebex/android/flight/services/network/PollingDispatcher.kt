/*
 * Abstract base for polling a service. Subclasses decide whether to poll, run single poll steps
 * and gather the data the poll works with, while this class holds the shared counters, limits,
 * timing and coroutine scope. Timing is measured from startTime, which starts at 0, so
 * elapsedMillis and isTimedOut are only meaningful once it has been set. Any exception given to
 * the handler is logged, and coroutineScope is replaced with a fresh scope so later work does not
 * run in the old one.
 */
package de.zalmebex.android.flight.services.network

import common.flight.app.core.services.network.ExceptionHandlerOwner
import common.flight.app.core.services.network.PollResponse
import common.flight.app.core.services.network.ScopedComponent
import app.locale.ExceptionLogger
import app.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class PollingDispatcher<DataGatherer> : ScopedComponent(), ExceptionHandlerOwner {

    lateinit var serviceInvoker: de.zalmebex.android.flight.services.network.ServiceInvoker
    lateinit var exceptionLogger: ExceptionLogger

    var startTime = 0L
    var job: Job? = null
    var dataGatherer: DataGatherer? = null

    var retries = 0
    var pollAttempts = 0

    var maxAttempts = 8

    var threadCount = 4

    var coroutineScope: CoroutineScope = CoroutineScope(scopeContext)

    /**
     * exceptionLogger is lateinit, so it must be assigned before this handler first runs.
     */
    override var exceptionHandler: (Throwable) -> Unit = {
        Logger2.error("Exception: $it")
        exceptionLogger.log(it)
        coroutineScope = CoroutineScope(scopeContext)
    }

    var retryDelayMs = 1000

    var timeoutSeconds = 60

    fun elapsedMillis() = System.currentTimeMillis() - startTime

    /**
     * timeoutSeconds is converted to milliseconds, so with the default of 60 the poll counts as
     * timed out once more than 60000 ms have passed since startTime.
     */
    fun isTimedOut() = System.currentTimeMillis() - startTime > timeoutSeconds * 1000

    abstract suspend fun shouldPoll(pollAction: PollAction): Boolean

    abstract suspend fun pollOnce(
        invoker: ServiceInvoker.Call<*>, response: PollResponse, label: String, threadCounter: CoroutineScope
    ): PollState

    /**
     * Gathers the data that the poll works with.
     */
    abstract suspend fun gatherData(): DataGatherer

    enum class PollState { Continue, Succeeded, Failure }

    enum class PollAction { SUCCESS, ABORT, CANCELED, CONNECTION_ERROR, CONSUMPTION_ERROR }

    class CanceledException(message: String) : Exception(message)

    sealed class PollOutcome {
        data class Failure(val response: PollResponse?, val exception: Throwable) : PollOutcome()
        data class Success<DataGatherer>(val response: PollResponse?, val dataGatherer: DataGatherer) : PollOutcome()
    }
}
