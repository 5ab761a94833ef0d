/*
 * Sends sender an OutcomeFailure, not an AlertFailure, with ACCESS_TOKEN_NOT_FOUND, matching the
 * Outcome values its caller sends.
 */
package app.pricealert

import app.pricealert2.PriceAlertFlowLambda
import kotlinx.coroutines.CoroutineScope

class SendMissingTokenError(
    private val sender: PriceAlertFlowLambda
) {
    suspend fun invoke(scope: CoroutineScope) {
        (sender as suspend (CoroutineScope, Any?) -> Any?)(scope, OutcomeFailure(OutcomeErrorCode.ACCESS_TOKEN_NOT_FOUND))
    }
}
