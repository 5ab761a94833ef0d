/*
 * Runs a timed, logged offer search and passes the results to ListInvoker with the repository on
 * the view model's UI context.
 */
package app.search

import app.locale.ExceptionLogger
import app.consent.ListResumeLambda
import constraints.FilterMap
import app.locale.ElapsedTimer
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class FlightSearchLoader(
    private val repository: ListResumeLambda,
    private val searchCache: FilterMap?,
    private val viewModel: FlightSearchViewModel,
    private val search: Search
) {
    suspend fun load(scope: CoroutineScope) {
        val trackingInfoDTO = ElapsedTimer().apply { startTimeMillis = System.currentTimeMillis() }
            .let { (viewModel.localeAwareScope as ExceptionLogger).runLogged(ElapsedTimeLogger(it, 3), SearchOffersTask(search, viewModel, searchCache, 1)) }

        // A null search result becomes an empty list, so ListInvoker always receives a list, and
        // NonCancellable keeps delivery going after cancellation.
        withContext(viewModel.currentUIContext + kotlinx.coroutines.NonCancellable) { ListInvoker(repository, trackingInfoDTO as List<Any?>? ?: emptyList()).invoke(this) }
    }
}
