package app.analytics2

import app.logging.Logger2
import app.sync.PendingResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SendBarrier {

    @JvmField
    @Volatile
    var pendingCount: Int = 0

    internal lateinit var pendingResult: PendingResult

    suspend fun awaitCompletion(timeoutMillis: Long, onCompleted: suspend () -> Unit) {
        var timeoutJob: Job? = null
        // A timeout of 0 starts no timeout job. The wait then lasts until the sends signal.
        if (timeoutMillis != 0L) {
            Logger2.debug("setting timeout: $timeoutMillis")
            timeoutJob = CoroutineScope(Dispatchers.Default).launch {
                ReportTimeoutJob(timeoutMillis, this@SendBarrier).run()
            }
        }

        Logger2.debug("waiting vor leaving ...")

        suspendCoroutine<Unit> { continuation ->
            synchronized(this) {
                val result = pendingResult
                // Consumes a completion that arrived before this waiter registered. Otherwise the
                // next signal resumes it.
                if (result.signaled) {
                    result.signaled = false
                    timeoutJob?.cancel()
                    continuation.resume(Unit)
                } else {
                    // Cancelling the timeout here keeps it from firing later; clearing wakeUp keeps
                    // a send that ends after the timeout from resuming the waiter twice.
                    result.wakeUp = {
                        result.wakeUp = null
                        timeoutJob?.cancel()
                        continuation.resume(Unit)
                    }
                }
            }
        }

        onCompleted()
    }
}
