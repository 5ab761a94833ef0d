package app.pricealert

import app.consent.ListResumeLambda
import app.locale.runOnMainThread

/**
 * Coroutine job that acquires the [PriceAlertRepository2] mutex, retrieves cached price history
 * for the given [priceAlertId2], and forwards it to the caller via the provided [continuation2].
 */
internal class PriceAlertFetchJob(
    private val repository2: app.pricealert.PriceAlertRepository2,
    private val continuation2: ListResumeLambda,
    private val priceAlertId2: String,
) {
    suspend fun run() {
        val mutex = repository2.mutex2
        // The lock spans the whole main-thread lookup. The finally block releases it even if the
        // lookup or the thread switch throws.
        mutex.lock()
        try {
            runOnMainThread {
                CacheLookupAction(
                    continuation2,
                    repository2,
                    priceAlertId2
                ).perform(this)
            }
        } finally {
            mutex.unlock()
        }
    }
}
