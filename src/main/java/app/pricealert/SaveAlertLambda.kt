/*
 * Passes AlertSuccess carrying alertId, with the given scope, to the PriceAlertResultLambda, which
 * is called through a cast as a two-argument suspend function.
 */
package app.pricealert

import app.pricealert2.PriceAlertResultLambda
import kotlinx.coroutines.CoroutineScope

class SaveAlertLambda(
    val useCase: PriceAlertResultLambda,
    val alertId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (useCase as suspend (CoroutineScope, Any?) -> Any?)(scope, AlertSuccess(alertId))
    }
}
