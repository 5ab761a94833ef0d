/*
 * Times and runs a search data query through the owner's scope, cast to ExceptionLogger, with an
 * elapsed-time logger started just before the call. It then hands the result list to the collector
 * on the UI context. A null result becomes an empty list, so the collector never receives null.
 */
package app.search

import app.consent.ListResumeLambda
import app.locale.ExceptionLogger
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.locale.ElapsedTimer

class FetchSearchResults(
    private val owner: FlightSearchViewModel,
    private val search: Search,
    private val collector: ListResumeLambda
) {
    suspend fun run(scope: CoroutineScope) {
        val logger = ElapsedTimer()
        logger.startTimeMillis = System.currentTimeMillis()
        val results = (owner.localeAwareScope as ExceptionLogger).runLogged(
            ElapsedTimeLogger(logger, 0),
            SearchDataQuery(this.search, this.owner, 3)
        ) as List<*>?
        val flights = results ?: emptyList<Any>()
        // NonCancellable lets the collector still run if the calling coroutine is cancelled after
        // the query has returned.
        withContext(this.owner.getCurrentUIContext() + kotlinx.coroutines.NonCancellable) { (collector as suspend (Any?, Any?) -> Any?)(this, flights) }
    }
}
