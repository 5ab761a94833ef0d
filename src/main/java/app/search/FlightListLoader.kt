/*
 * Runs a logged, timed offer search and passes the resulting flight segments to FlightListSaver on
 * the view model's UI context.
 */
package app.search

import app.locale.ExceptionLogger
import app.consent.ListResumeLambda
import app.flight.data.FlightSegment
import constraints.FilterMap
import app.locale.ElapsedTimer
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class FlightListLoader(
    private val repository: ListResumeLambda,
    private val searchCache: FilterMap?,
    private val viewModel: FlightSearchViewModel,
    private val search: Search
) {
    suspend fun load(scope: CoroutineScope) {
        // The timer is started just before runLogged, so the logger measures time from here
        // through the SearchOffersTask run.
        val trackingInfoDTO = ElapsedTimer().apply { startTimeMillis = System.currentTimeMillis() }.let { (viewModel.localeAwareScope as ExceptionLogger).runLogged(ElapsedTimeLogger(it, 5), SearchOffersTask(search, viewModel, searchCache, 2)) }
        // This loader has no empty-list fallback, unlike FlightSearchLoader, so the logged result
        // must be a list of segments.
        withContext(viewModel.currentUIContext + kotlinx.coroutines.NonCancellable) { FlightListSaver(repository, trackingInfoDTO as List<FlightSegment>).save(this) }
    }
}
