/*
 * Looks up a price alert by the query string off the main thread, then passes the result, the view
 * model and the sink to PriceAlertOriginLambda on the main thread.
 */
package app.pricealert2

import app.locale.runOnMainThread
import kotlinx.coroutines.CoroutineScope

class PriceAlertLoadAction(
    private val viewModel: PriceAlertViewModel,
    private val query: String,
    private val sink: (Any?) -> Unit,
) {
    suspend operator fun invoke() {
        val result = viewModel.priceAlertManager.findAlertById(query)
        runOnMainThread(PriceAlertOriginLambda(sink, viewModel, result, null) as suspend CoroutineScope.() -> Unit)
    }
}
