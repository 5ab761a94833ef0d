/*
 * Sends sender an AlertFailure with CORRUPT_DB_DATA, calling it as a suspend function of scope and
 * value.
 */
package app.pricealert

import app.pricealert2.PriceAlertResultLambda
import kotlinx.coroutines.CoroutineScope

class SendCorruptDataError(
    private val sender: PriceAlertResultLambda
) {
    suspend fun invoke(scope: CoroutineScope) {
        (sender as suspend (CoroutineScope, Any?) -> Any?)(scope, AlertFailure(AlertErrorCode.CORRUPT_DB_DATA))
    }
}
