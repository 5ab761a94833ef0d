package app.analytics2

import app.logging.Logger2
import app.deeplink.ServiceCallContinuation
import app.network.HeaderBuilder
import app.request.ServiceRequest
import app.sync.PendingResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Sends every queued report that is neither dismissed nor pending. It waits for the batch, cleans
 * the queue, then waits delayMillis before the next pass.
 */
class ReportDispatchLoop(
    private val queue: ReportQueue,
    private val delayMillis: Long
) {

    suspend fun run(scope: CoroutineScope) {

        // do-while, so at least one pass runs even if the scope is already inactive.
        do {
            if (queue.size() == 0) {
                Logger2.debug("going in sleep until next report coming")
                // suspend until a new report wakes the loop up
                suspendCoroutine<Unit> { continuation ->
                    synchronized(queue.reports) {
                        // This check runs under the queue.reports lock. A wake-up raised before
                        // wakeUp was registered is kept in signaled and consumed here, so it is
                        // not lost.
                        val mutex = queue.mutex
                        if (mutex.signaled) {
                            mutex.signaled = false
                            continuation.resume(Unit)
                        } else {
                            mutex.wakeUp = { continuation.resume(Unit) }
                        }
                    }
                }
            } else {
                val size = synchronized(queue.reports) {
                    queue.reports.count { !it.isDismissed && !it.isPending }
                }

                if (size != 0) {
                    val barrier = SendBarrier()
                    barrier.pendingResult = PendingResult()

                    synchronized(queue.reports) {
                        for (report in queue.reports) {
                            Logger2.debug("try to send report:\n${report.data}")
                            if (!report.isDismissed && !report.isPending) {
                                // Marked pending before the call, so a later pass or the count
                                // above never sends it twice.
                                report.isPending = true
                                Logger2.debug("start communication ...")
                                synchronized(barrier) {
                                    barrier.pendingCount++
                                }
                                val sender = report.sender
                                val content = report.data

                                val request = ServiceRequest()
                                request.header = HeaderBuilder(sender.httpEndpoint)
                                request.body = { requestBuilder ->
                                    requestBuilder.buildRequest(sender, content)
                                }

                                sender.config.sender.call(
                                    request,
                                    true,
                                    ServiceCallContinuation(SendReportCoroutine(report, barrier, null), null)
                                )
                            }
                        }
                    }

                    Logger2.debug("waiting for end of communication ...")
                    // Waits at most 60 000 ms (60 s) for the pending sends to release the barrier.
                    barrier.awaitCompletion(60 * 1000L) { }
                }
                queue.cleanQueue()

                if (queue.size() != 0) {
                    // Integer division: a delayMillis of 1500 logs "1 sec.".
                    Logger2.error("next connection in ${delayMillis / 1000} sec.")
                    delay(delayMillis)
                }

                // A closed queue cancels its own scope only once it has drained to zero reports.
                if (queue.isClosed && queue.size() == 0) {
                    Logger2.error("dispatcher stopped running because of stopAfterSuccessSending == true ")
                    queue.scope?.cancel()
                    queue.scope = null
                }
            }
        } while (scope.isActive)
    }
}
