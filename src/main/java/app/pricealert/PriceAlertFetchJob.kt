package app.pricealert

import app.consent.ListResumeLambda
import app.locale.runOnMainThread

/**
 * Coroutine job that acquires the [PriceAlertRepository2] mutex, retrieves cached price history
 * for the given [priceAlertId], and forwards it to the caller via the provided [continuation].
 */
internal class PriceAlertFetchJob(
    private val repository: app.pricealert.PriceAlertRepository2,
    private val continuation: ListResumeLambda,
    private val priceAlertId: String,
) {
    suspend fun run() {
        val mutex = repository.mutex
        // The lock spans the whole main-thread lookup. The finally block releases it even if the
        // lookup or the thread switch throws.
        mutex.lock()
        try {
            runOnMainThread {
                CacheLookupAction(
                    continuation,
                    repository,
                    priceAlertId
                ).perform(this)
            }
        } finally {
            mutex.unlock()
        }
    }
}
