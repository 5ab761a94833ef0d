package app.search

import callback.ResultCallback
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import locale.DbHandler
import app.locale.ElapsedTimer

class FetchSearchResults(
    private val owner: SearchSession,
    private val search: Search,
    private val collector: ResultCallback
) {
    suspend fun run(scope: CoroutineScope) {
        val logger = ElapsedTimer()
        // The start time is set before the database call, so the elapsed time includes the query.
        logger.startTime = System.currentTimeMillis()
        val results = (owner.dbHandler as DbHandler).invoke(
            ElapsedTimeLogger(logger, 0),
            SearchDataQuery(this.search, this.owner, 3)
        ) as List<*>?
        val flights = results ?: emptyList<Any>()
        withContext(this.owner.getCurrentUIContext() + kotlinx.coroutines.NonCancellable) { SearchResultsFragment(collector, flights).run(this) }
    }
}
