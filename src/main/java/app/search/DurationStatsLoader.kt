/*
 * Computes duration bounds for a search's flights and hands them to a callback together with
 * search statistics. load first checks the search id. It then builds a SQL query from the filters
 * minus any TravelDuration entry, reads the min and max total, outbound and return durations, and
 * wraps them in DurationValidationConstraints. Next it times a statistics lookup through the view
 * model's scope and attaches the bounds to that result before calling the callback. The callback
 * gets null at once when the search has no id.
 */
package app.search

import constraints.DurationValidationConstraints
import constraints.FilterMap
import constraints.TravelDuration
import app.locale.DbUtil
import app.locale.ElapsedTimer
import app.locale.ExceptionLogger
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DurationStatsLoader(
    private val search: Search,
    private val filter: FilterMap?,
    private val viewModel: FlightSearchViewModel,
    private val callback: SearchResultsSuspendLambda,
) {
    /**
     * The scope parameter is passed to the callback only on the early no-id exit; the final
     * callback call receives the withContext scope instead.
     */
    suspend fun load(scope: CoroutineScope) {
        val searchId = search.id
        // Without an id no flight can match fl.searchId, so the callback gets null and neither the
        // query nor the statistics lookup runs.
        if (searchId == null) {
            (callback as suspend (Any?, Any?) -> Any?)(scope, null)
            return
        }
        // A null filter leaves durationConstraints null, so no duration query runs and the
        // statistics are sent with durationBounds set to null.
        val filterCopy = filter?.let { FilterMap(it) }
        val durationConstraints = filterCopy
            ?.run {
                // Removes only the first TravelDuration key, under the map's lock, so the bounds
                // span the flights allowed by the other filters rather than only those already
                // inside the chosen duration range.
                synchronized(lock) {
                    keys.filterIsInstance<TravelDuration>().firstOrNull()?.let { remove(it) }
                }
                // buildConstraintsQuery receives isOneWay, and its result is embedded as the src
                // subquery joined to Flight on flightId.
                buildConstraintsQuery(search.isOneWay)
            }
            ?.let { constraintsQuery ->
                val query = """
                select
                ifnull(min(ifnull(totalDuration, 0.0)), 0.0) minTotalDuration,
                ifnull(max(ifnull(totalDuration, 0.0)), 0.0) maxTotalDuration,
                ifnull(min(ifnull(outboundDuration, 0.0)), 0.0) minOutboundDuration,
                ifnull(max(ifnull(outboundDuration, 0.0)), 0.0) maxOutboundDuration,
                ifnull(min(ifnull(returnDuration, 0.0)), 0.0) minReturnDuration,
                ifnull(max(ifnull(returnDuration, 0.0)), 0.0) maxReturnDuration
                from Flight fl
                JOIN
                (
                $constraintsQuery
                ) src ON src.flightId = fl.flightId
                WHERE fl.searchId = ?
                """.trimIndent()

                // The inner ifnull counts a missing duration as 0.0. The outer ifnull turns the
                // null that min and max give over zero rows into 0.0, so a search with no matching
                // flights yields all-zero bounds, not nulls.
                val args = DbUtil.bindArgs(searchId, query)
                val cursor = viewModel.flightModel.getDbHandler().getDatabase().query(query, args)

                cursor.use {
                    val minTotalDurationIndex = it.getColumnIndex("minTotalDuration")
                    val maxTotalDurationIndex = it.getColumnIndex("maxTotalDuration")
                    val minOutboundDurationIndex = it.getColumnIndex("minOutboundDuration")
                    val maxOutboundDurationIndex = it.getColumnIndex("maxOutboundDuration")
                    val minReturnDurationIndex = it.getColumnIndex("minReturnDuration")
                    val maxReturnDurationIndex = it.getColumnIndex("maxReturnDuration")

                    when {
                        // An aggregate query without GROUP BY returns exactly one row, so this is
                        // the normal branch; else covers a cursor with no row.
                        it.moveToFirst() -> {
                            // Each bound is null when its column is absent (index -1) or holds SQL
                            // NULL; otherwise it is read as a Long.
                            val minTotalDuration =
                                if (minTotalDurationIndex == -1 || it.isNull(minTotalDurationIndex))
                                    null
                                else
                                    it.getLong(minTotalDurationIndex)
                            val maxTotalDuration =
                                if (maxTotalDurationIndex == -1 || it.isNull(maxTotalDurationIndex))
                                    null
                                else
                                    it.getLong(maxTotalDurationIndex)
                            val minOutboundDuration =
                                if (minOutboundDurationIndex == -1 || it.isNull(
                                        minOutboundDurationIndex
                                    )
                                )
                                    null
                                else
                                    it.getLong(minOutboundDurationIndex)
                            val maxOutboundDuration =
                                if (maxOutboundDurationIndex == -1 || it.isNull(
                                        maxOutboundDurationIndex
                                    )
                                )
                                    null
                                else
                                    it.getLong(maxOutboundDurationIndex)
                            val minReturnDuration =
                                if (minReturnDurationIndex == -1 || it.isNull(minReturnDurationIndex))
                                    null
                                else
                                    it.getLong(minReturnDurationIndex)
                            val maxReturnDuration =
                                if (maxReturnDurationIndex == -1 || it.isNull(maxReturnDurationIndex))
                                    null
                                else
                                    it.getLong(maxReturnDurationIndex)

                            // The six values go in the order min/max total, min/max outbound,
                            // min/max return.
                            DurationValidationConstraints(
                                minTotalDuration,
                                maxTotalDuration,
                                minOutboundDuration,
                                maxOutboundDuration,
                                minReturnDuration,
                                maxReturnDuration,
                            )
                        }

                        else -> null
                    }
                }
            }

        // The timer starts just before the statistics call, so elapsedMillis, read in the first
        // lambda, measures from here.
        val timer = ElapsedTimer().apply { startTimeMillis = System.currentTimeMillis() }
        // segmentDuration may be null, which the safe call below allows; in that case the bounds
        // are dropped but the callback still runs, with null.
        val segmentDuration = (viewModel.localeAwareScope as ExceptionLogger).runLogged(
            { timer.elapsedMillis() },
            { SearchRepository.getDispatcher(viewModel.flightModel).getSearchStatistics(searchId) },
        )

        // In a CoroutineContext sum the right-hand element wins for the same key, so
        // Dispatchers.Default replaces any dispatcher in the UI context while its other elements
        // stay.
        withContext(viewModel.getCurrentUIContext() + Dispatchers.Default) {
            // The bounds are attached before the callback runs, so the callback sees them on the
            // statistics object.
            segmentDuration?.durationBounds = durationConstraints
            (callback as suspend (Any?, Any?) -> Any?)(this, segmentDuration)
        }
    }
}
