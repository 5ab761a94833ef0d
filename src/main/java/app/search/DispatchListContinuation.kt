/*
 * Passes the scope and the list of offers to the stored callback as its two arguments, unchanged.
 */
package app.search

import app.consent.ListResumeLambda
import app.search2.Offer
import kotlinx.coroutines.CoroutineScope

class DispatchListContinuation(
    private val callback: ListResumeLambda,
    private val results: List<Offer>
) {
    suspend fun invoke(scope: CoroutineScope) {
        (callback as suspend (Any?, Any?) -> Any?)(scope, results)
    }
}
