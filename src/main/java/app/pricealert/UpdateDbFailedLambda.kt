/*
 * Reports an AlertFailure with UPDATE_DB_FAILED to the PriceAlertResultLambda, which is called
 * through a cast as a two-argument suspend function.
 */
package app.pricealert

import app.pricealert2.PriceAlertResultLambda
import kotlinx.coroutines.CoroutineScope

class UpdateDbFailedLambda(
    val useCase: PriceAlertResultLambda,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (useCase as suspend (CoroutineScope, Any?) -> Any?)(scope, AlertFailure(AlertErrorCode.UPDATE_DB_FAILED))
    }
}
