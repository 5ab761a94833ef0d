/*
 * Sends sender an AlertFailure with ALERT_ID_NOT_FOUND; it is used when a successful create
 * response carries no alert id.
 */
package app.pricealert

import app.pricealert2.PriceAlertResultLambda
import kotlinx.coroutines.CoroutineScope

class SendUnknownAlertError(
    private val sender: PriceAlertResultLambda
) {
    suspend fun invoke(scope: CoroutineScope) {
        (sender as suspend (CoroutineScope, Any?) -> Any?)(scope, AlertFailure(AlertErrorCode.ALERT_ID_NOT_FOUND))
    }
}
