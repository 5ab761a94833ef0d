/*
 * Passes the stored Outcome unchanged to sender; the body matches SendAlertResult and only the
 * class differs.
 */
package app.pricealert

import app.pricealert2.PriceAlertFlowLambda
import kotlinx.coroutines.CoroutineScope

class SendAlertResultFinal(
    private val sender: PriceAlertFlowLambda,
    private val result: Outcome
) {
    suspend fun invoke(scope: CoroutineScope) {
        (sender as suspend (CoroutineScope, Any?) -> Any?)(scope, result)
    }
}
