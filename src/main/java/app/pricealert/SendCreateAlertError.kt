/*
 * Sends sender an AlertFailure with CREATE_ALERT_ERROR that also carries the error field of the
 * failed service result.
 */
package app.pricealert

import app.pricealert2.PriceAlertResultLambda
import kotlinx.coroutines.CoroutineScope

class SendCreateAlertError(
    private val sender: PriceAlertResultLambda,
    private val errorInfo: FailureResult
) {
    suspend fun invoke(scope: CoroutineScope) {
        (sender as suspend (CoroutineScope, Any?) -> Any?)(scope, AlertFailure(AlertErrorCode.CREATE_ALERT_ERROR, errorInfo.error))
    }
}
