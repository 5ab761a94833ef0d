/*
 * Runs one polling session for a flight search. It first refreshes the owner's result, then
 * repeatedly awaits results through the owner's result saver. After each successful response, the
 * owner's onResponse decides whether to keep polling, finish with success or report a consumption
 * error. All shared state lives on the owner: error count, elapsed time, retry limit and poll
 * interval. Every outcome reaches errorHandler on the owner's UI context, and any thrown Throwable
 * ends in errorHandler.onError.
 */
package app.network

import app.flight.search.PriceRefreshCoroutine
import app.flight.search.SearchPollTask
import app.locale.ExceptionLogger
import app.logging.Logger2
import app.pricealert.DeepLinkResolveLambda
import app.request.RequestBuilder
import app.search.SearchFlightsService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Polls the search service until a final result arrives, the timeout passes or the scope
 * is no longer active, and reports the outcome on the UI context.
 */
class PollingLoop(
    private val owner: SearchFlightsService,
    private val onFinished: PriceRefreshCoroutine,
    private val request: RequestBuilder,
    private val uiAction: DeepLinkResolveLambda,
    private val errorHandler: SearchPollTask
) {

    /**
     * Loops until a response status other than Continue arrives, the failure budget is used up, or
     * the scope or time limit stops the poll.
     */
    suspend fun run(scope: CoroutineScope) {
        try {
            owner.refreshResult = owner.refreshFlights()
            (onFinished as suspend (Any?, Any?) -> Any?)(scope, owner.refreshResult)
            var finished = false
            while (!finished) {
                // retryCount acts as a limit in seconds against elapsedTime in milliseconds; for
                // example, retryCount 60 allows polling while elapsedTime is at most 60000.
                if (scope.isActive && owner.elapsedTime <= owner.retryCount * 1000) {
                    val response = owner.resultSaver.awaitResults(request)
                    val result = response.result
                    if (result is Success) {
                        // Resetting here makes the failure budget count only consecutive failures.
                        owner.errorCount = 0
                        withContext(owner.getCurrentUIContext()) {
                            resultConsumer(uiAction, owner)
                        }
                        val action = owner.onResponse(request, result.data, scope)
                        // The owner's decision is matched by ordinal, so the order of its enum
                        // values fixes which branch runs.
                        when (action.ordinal) {
                            // keep polling after the regular interval
                            0 -> delay(owner.requestAttempts.toLong())
                            1 -> {
                                owner.handleAction(ServiceAction.SUCCESS)
                                Logger2.debug(
                                    "end of polling, iterations: " + owner.pollCount + " elapsed time: " +
                                        owner.elapsedTime / 1000 + " sec."
                                )
                                withContext(owner.getCurrentUIContext()) {
                                    errorHandler.onSuccess(owner, result)
                                }
                            }
                            2 -> {
                                owner.handleAction(ServiceAction.CONSUMPTION_ERROR)
                                withContext(owner.getCurrentUIContext()) {
                                    errorHandler.onConsumptionError(owner, result)
                                }
                            }
                        }
                        // Any status except Continue ends the loop, whichever branch ran above.
                        finished = action != ResponseStatus.Continue
                    } else if (result is Failure) {
                        // tolerate up to four failed requests in a row before giving up
                        if (owner.errorCount < 4) {
                            Logger2.warn("fault tolerance #4 count #" + owner.errorCount)
                            // A failed poll waits four times the regular interval; with
                            // requestAttempts 500 that is 2000 ms.
                            owner.errorCount++
                            delay(owner.requestAttempts * 4L)
                        } else {
                            // The value handleAction returns is passed to the handler as the retry
                            // argument.
                            val retry = owner.handleAction(ServiceAction.CONNECTION_ERROR)
                            withContext(owner.getCurrentUIContext()) {
                                errorHandler.onConnectionError(retry, owner, result)
                            }
                            finished = true
                        }
                    }
                } else {
                    // A passed time limit means timeout; otherwise the scope is no longer active.
                    val reason = if (owner.elapsedTime > owner.retryCount * 1000) "timeout" else "manuel"
                    Logger2.warn("polling canceled $reason")
                    owner.handleAction(ServiceAction.CANCELED)
                    withContext(owner.getCurrentUIContext()) {
                        errorHandler.onCanceled(owner, reason)
                    }
                    finished = true
                }
            }
        } catch (error: Throwable) {
            Logger2.error("polling error: " + android.util.Log.getStackTraceString(error))
            // Cancellation is only logged locally and is not sent to the repository's exception
            // logger, but the handler still hears about it.
            if (error !is CancellationException) {
                (owner.searchRepo as ExceptionLogger).log(error)
            }
            // NonCancellable lets the error callback run even when the error came from cancelling
            // this scope.
            withContext(owner.getCurrentUIContext() + NonCancellable) {
                errorHandler.onError(error, owner)
            }
        }
    }
}
