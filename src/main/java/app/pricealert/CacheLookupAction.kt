package app.pricealert

import app.consent.ListResumeLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Action that retrieves the price history for a given price-alert ID from [PriceAlertRepository2]
 * and forwards it to the [action] callback.
 *
 * @param action Callback to invoke with the retrieved price history.
 * @param repository Source of the cached price history data.
 * @param priceAlertId The price alert ID to look up.
 */
internal class CacheLookupAction(
    private val action: ListResumeLambda,
    private val repository: PriceAlertRepository2,
    private val priceAlertId: String,
) {
    /**
     * A missing ID gives null from the map, and that null is passed to the callback as is.
     */
    suspend fun perform(scope: CoroutineScope) {
        (action as suspend (CoroutineScope, Any?) -> Any?)(scope, repository.priceHistory[priceAlertId])
    }
}
