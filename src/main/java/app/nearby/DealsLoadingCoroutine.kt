/*
 * Bundles a loader and its filter list so a suspend caller can hand both, with its own
 * continuation, to the loader in one call.
 */
package app.nearby

import app.consent.ListResumeLambda
import de.zalmebex.android.core.services.deals.Filter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class DealsLoadingCoroutine(
    private val loader: ListResumeLambda,
    private val filters: List<Filter>
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        // If the loader returns COROUTINE_SUSPENDED, run stays suspended until the loader resumes
        // this continuation.
        suspendCoroutineUninterceptedOrReturn<Any?> { loader.invoke(coroutineScope, filters, it) }
    }
}
