/*
 * Passes the scope and the nullable offer to the stored callback as its two arguments.
 */
package app.search

import app.pricealert.ResultDispatchJob
import app.search2.Offer
import kotlinx.coroutines.CoroutineScope

class InvokeContinuation(
    private val callback: ResultDispatchJob,
    private val offer: Offer?
) {
    suspend fun invoke(scope: CoroutineScope) {
        (callback as suspend (Any?, Any?) -> Any?)(scope, offer)
    }
}
