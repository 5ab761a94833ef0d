/*
 * Works out the shortest and longest stop duration among the flights of a search that pass every
 * active filter except the stops-duration filter. It also loads the search statistics through a
 * timed, logged call. The statistics and the two bounds then go through StopsRangeApplier to
 * callback on the UI context. Without a search id, callback gets null straight away.
 */
package app.search

import app.locale.ExceptionLogger
import app.consent.MultiPurposeHandler as SqlQuery
import constraints.FilterMap
import constraints.StopsDuration
import constraints.TimeConstraints
import app.locale.ElapsedTimer
import app.locale.DbUtil
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class StopsRangeLoader(
    private val search: Search,
    private val searchCache: FilterMap?,
    private val viewModel: FlightSearchViewModel,
    private val callback: suspend (CoroutineScope, TimeConstraints?) -> Unit
) {
    suspend fun load(scope: CoroutineScope) {
        val searchId = search.id
        // A search without an id skips all database work, including the statistics.
        if (searchId != null) {
            var minDuration: Long? = null
            var maxDuration: Long? = null
            // Without a filter cache the duration bounds stay null, but the statistics are still
            // loaded and delivered.
            if (searchCache != null) {
                // The duration bounds are computed on a copy of the filters without the stops duration filter itself.
                val cache = FilterMap(searchCache).apply { synchronized(lock) {
                    val matcher = keys.filterIsInstance<StopsDuration>()
                    matcher.firstOrNull()?.let { remove(it) }
                } }

                val source = cache.buildConstraintsQuery(search.isOneWay)
                // The query takes the smaller of the outbound and return minimums, and null
                // durations count as 0. For example, an outbound minimum of 30 with only null
                // return durations gives 0.
                val query0 = ("\n                select\n                min(\n                 ifnull(min(ifnull(fl.outboundStopsDuration, 0.0)), 0.0),\n\t\t\t     ifnull(min(ifnull(fl.returnStopsDuration, 0.0)), 0.0)\n                ) as validated\n                from Flight fl\n                JOIN\n                (\n                "
                        + source
                        + "\n                ) src ON src.flightId = fl.flightId\n                WHERE fl.searchId = ?\n                ").trimIndent()
                // The maximum mirrors the minimum query, so an outbound maximum of 90 and a return
                // maximum of 120 give 120.
                val query1 = ("\n                select\n                max(\n                 ifnull(max(ifnull(fl.outboundStopsDuration, 0.0)), 0.0),\n\t\t\t     ifnull(max(ifnull(fl.returnStopsDuration, 0.0)), 0.0)\n\t\t\t    ) as validated\n                from Flight fl\n                JOIN\n                (\n                "
                        + source
                        + "\n                ) src ON src.flightId = fl.flightId\n                WHERE fl.searchId = ?\n                ").trimIndent()
                val searchQuery0 = DbUtil.toLongArray(searchId, query0)
                val searchQuery1 = DbUtil.toLongArray(searchId, query1)
                minDuration = SearchRepository.getDispatcher(viewModel.flightModel).queryLong(SqlQuery(query0, searchQuery0))
                maxDuration = SearchRepository.getDispatcher(viewModel.flightModel).queryLong(SqlQuery(query1, searchQuery1))
            }
            // getSearchStatistics supplies the TimeConstraints that StopsRangeApplier fills with
            // the bounds loaded above.
            val invoker0 = ElapsedTimer().apply { startTimeMillis = System.currentTimeMillis() }.let {
                (viewModel.localeAwareScope as ExceptionLogger).runLogged(ElapsedTimeLogger(it, 6)) { SearchRepository.getDispatcher(viewModel.flightModel).getSearchStatistics(searchId) }
            }
            withContext(viewModel.currentUIContext + kotlinx.coroutines.NonCancellable) { StopsRangeApplier(invoker0, minDuration, maxDuration, callback).apply(this) }
        } else {
            // In this branch the callback runs in the caller's own context rather than on the UI
            // context.
            callback.invoke(scope, null)
        }
    }
}
