/*
 * Passes the stored Outcome unchanged to sender, calling it as a suspend function of scope and
 * value.
 */
package app.pricealert

import app.pricealert2.PriceAlertFlowLambda
import kotlinx.coroutines.CoroutineScope

class SendAlertResult(
    private val sender: PriceAlertFlowLambda,
    private val result: Outcome
) {
    suspend fun invoke(scope: CoroutineScope) {
        (sender as suspend (CoroutineScope, Any?) -> Any?)(scope, result)
    }
}
