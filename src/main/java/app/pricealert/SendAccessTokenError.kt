/*
 * Sends sender an AlertFailure with ACCESS_TOKEN_NOT_FOUND, calling it as a suspend function of
 * scope and value.
 */
package app.pricealert

import app.pricealert2.PriceAlertResultLambda
import kotlinx.coroutines.CoroutineScope

class SendAccessTokenError(
    private val sender: PriceAlertResultLambda
) {
    suspend fun invoke(scope: CoroutineScope) {
        (sender as suspend (CoroutineScope, Any?) -> Any?)(scope, AlertFailure(AlertErrorCode.ACCESS_TOKEN_NOT_FOUND))
    }
}
