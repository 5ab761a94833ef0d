/*
 * Calls the repository's deleteAlert for the alert type with the access token and a key. The
 * resulting Outcome goes to sender on the main thread. An empty token sends a missing-token
 * failure and calls nothing else.
 */
package app.pricealert

import app.locale.runOnMainThread
import app.pricealert2.PriceAlertFlowLambda
import kotlinx.coroutines.CoroutineScope

class LoadAlertDataFlow(
    private val accessToken: String,
    private val alertType: AlertType,
    private val repository: PriceAlertRepository,
    private val sender: PriceAlertFlowLambda
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (accessToken.length <= 0) {
            runOnMainThread {
                SendMissingTokenError(sender).invoke(this)
            }
            return
        }
        // Flight alerts pass the flight note as the key, and search alerts pass the search's
        // priceAlertId. Each result goes through its own wrapper, and both wrappers send it the
        // same way.
        when(alertType) {
            is FlightAlert -> {
                val result = repository.deleteAlert(alertType, accessToken, alertType.flight.note)
                runOnMainThread {
                    SendAlertResult(sender, result).invoke(this)
                }
            }
            is SearchAlert -> {
                val result = repository.deleteAlert(alertType, accessToken, alertType.search.priceAlertId)
                runOnMainThread {
                    SendAlertResultFinal(sender, result).invoke(this)
                }
            }
        }
    }
}
