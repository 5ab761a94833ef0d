/*
 * Sends sender an AlertFailure with PUSH_TOKEN_NOT_FOUND, calling it as a suspend function of
 * scope and value.
 */
package app.pricealert

import app.pricealert2.PriceAlertResultLambda
import kotlinx.coroutines.CoroutineScope

class SendPushTokenError(
    private val sender: PriceAlertResultLambda
) {
    suspend fun invoke(scope: CoroutineScope) {
        (sender as suspend (CoroutineScope, Any?) -> Any?)(scope, AlertFailure(AlertErrorCode.PUSH_TOKEN_NOT_FOUND))
    }
}
