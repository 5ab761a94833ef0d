/*
 * Resolves deal filters for a location inside a locale-aware scope, then runs the deal loader with
 * them on the UI context.
 */
package app.nearby

import app.flight.lambda2.MultiCaseLambda
import app.consent.ListResumeLambda
import app.locale.LocaleAwareScope
import de.zalmebex.android.core.services.deals.Filter
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import android.location.Location

class NearbyDealsFetcher(
    private val exceptionLogger: ErrorHandlerState,
    private val location: Location,
    private val loader: ListResumeLambda
) {
    suspend fun fetch() {
        // Failures are logged and yield null
        val list = LocaleAwareScope.runInLocale(exceptionLogger.exceptionLogger,
            MultiCaseLambda(7, location, exceptionLogger)
        ) as List<Filter>?
        val filters = list ?: emptyList()
        // NonCancellable lets the loader finish even if the caller is cancelled; a null filter
        // list reaches it as empty.
        withContext(exceptionLogger.getCurrentUIContext() + NonCancellable) {
            DealsLoadingCoroutine(loader, filters).run(this)
        }
    }
}
