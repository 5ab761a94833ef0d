package app.analytics2

import app.logging.Logger2
import kotlinx.coroutines.delay

class ReportTimeoutJob(
    private val timeoutMillis: Long,
    private val barrier: SendBarrier
) {
    /**
     * After timeoutMillis, releases the barrier as if every send had finished.
     */
    suspend fun run() {
        delay(timeoutMillis)
        Logger2.error("timeout occurred!!!")
        val pendingResult = barrier.pendingResult
        pendingResult.signaled = true
        pendingResult.wakeUp?.invoke()
    }
}
