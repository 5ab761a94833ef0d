/*
 * Computes the minimum and maximum outbound and return departure and arrival times over a search's
 * flights. The flights are narrowed by every filter except the flight-time filter, and the times
 * are read from a Room cursor on the calling context. A FlightLookupTask is then run to get
 * TimeConstraints, and on the main dispatcher ResultStoreContinuation attaches the computed bounds
 * to it before calling back. A search without an id skips all of this, and the callback gets null.
 */
package app.search

import app.consent.MultiPurposeHandler
import app.locale.DbUtil
import app.locale.ElapsedTimer
import app.locale.ExceptionLogger
import app.logging.Logger2
import app.network.Utils2
import constraints.FilterKey
import constraints.FilterMap
import constraints.FlightTime
import constraints.TimeConstraints
import constraints.TimeValidationConstraints
import de.zalmebex.android.flight.database.AppDatabase_Impl
import de.zalmebex.android.flight.ui.search.models.Search
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlightTimeRangeContinuation(
    private val searchQuery: Search,
    private val filterMap: FilterMap?,
    private val viewModel: FlightSearchViewModel,
    private val callback: SearchResultsSuspendLambda
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // When the search has no id, nothing is queried, and execution falls through to the null
        // callback at the end.
        searchQuery.id?.let { searchId ->
            var filled: TimeConstraints? = null
            // Shared with ResultStoreContinuation, which reads it later; it stays null when
            // filterMap is null or the cursor has no row.
            val constraints = Ref.ObjectRef<TimeValidationConstraints?>();
            if (filterMap != null) {
                val localCopy = FilterMap(filterMap)
                var sourceKey: FilterKey? = null;
                // The time bounds are computed over all other filters, so the flight time filter is dropped from the copy
                synchronized(localCopy.lock) {
                    sourceKey =
                        localCopy.keys.filterIsInstance<FlightTime>().firstOrNull()
                    sourceKey?.let { localCopy.remove(it) }
                }
                // The generated SQL is inlined as a subquery that must expose a flightId column
                // for the join below.
                var constraintsQuery: String = localCopy.buildConstraintsQuery(searchQuery.isOneWay);
                // The inner ifnull makes flights with a null time count as 0.0 in min and max. The
                // outer one covers an empty join: an aggregate without GROUP BY still returns one
                // row, so no matching flights yields 0.0 for all eight columns instead of null.
                // Example: outbound starts of 300 and null give min 0.0 and max 300.
                var limitQuery = """
                select
                ifnull(min(ifnull(fl.outboundStartTime, 0.0)), 0.0) minOutboundStartTime,
                ifnull(max(ifnull(fl.outboundStartTime, 0.0)), 0.0) maxOutboundStartTime,
                ifnull(min(ifnull(fl.outboundArrivalTime, 0.0)), 0.0) minOutboundArrivalTime,
                ifnull(max(ifnull(fl.outboundArrivalTime, 0.0)), 0.0) maxOutboundArrivalTime,
                ifnull(min(ifnull(fl.returnStartTime, 0.0)), 0.0) minReturnStartTime,
                ifnull(max(ifnull(fl.returnStartTime, 0.0)), 0.0) maxReturnStartTime,
                ifnull(min(ifnull(fl.returnArrivalTime, 0.0)), 0.0) minReturnArrivalTime,
                ifnull(max(ifnull(fl.returnArrivalTime, 0.0)), 0.0) maxReturnArrivalTime
                from Flight fl
                JOIN
                (
                $constraintsQuery
                ) src ON src.flightId = fl.flightId
                WHERE fl.searchId = ?
                """.trimIndent();
                // searchId is the value for the single placeholder, the WHERE fl.searchId = ?
                // condition.
                val extractQuery = DbUtil.args(searchId, limitQuery)
                val tableQuery = SearchRepository.getDispatcher(viewModel.flightModel)
                val dbInstance = tableQuery.__db as AppDatabase_Impl
                // Room's check that this blocking query is not issued inside a suspending
                // transaction; it throws if it is.
                dbInstance.assertNotSuspendingTransaction()
                val query = DbUtil.query(dbInstance, MultiPurposeHandler(limitQuery, extractQuery), false)
                try {
                    // getColumnIndex returns -1 for a missing column; such a column, like an SQL
                    // null, becomes a null field below.
                    val startHourIndex = androidx.room.util.CursorUtil.getColumnIndex(query, "minOutboundStartTime");
                    val endHourIndex = androidx.room.util.CursorUtil.getColumnIndex(query, "maxOutboundStartTime")
                    val journeyStartIndex = androidx.room.util.CursorUtil.getColumnIndex(query, "minOutboundArrivalTime")
                    val returnStartIndex = androidx.room.util.CursorUtil.getColumnIndex(query, "maxOutboundArrivalTime")
                    val minReturnStartIndex = androidx.room.util.CursorUtil.getColumnIndex(query, "minReturnStartTime");
                    val maxReturnStartIndex = androidx.room.util.CursorUtil.getColumnIndex(query, "maxReturnStartTime")
                    val minReturnArrivalIndex = androidx.room.util.CursorUtil.getColumnIndex(query, "minReturnArrivalTime")
                    val maxReturnArrivalIndex = androidx.room.util.CursorUtil.getColumnIndex(query, "maxReturnArrivalTime");
                    // The aggregates are REAL values read with getLong, and the eight arguments
                    // follow the column order of the select.
                    constraints.element = if (query.moveToFirst()) {
                        TimeValidationConstraints(
                            if (startHourIndex == -1 || query.isNull(
                                    startHourIndex
                                )
                            ) null else query.getLong(startHourIndex),
                            if (endHourIndex == -1 || query.isNull(
                                    endHourIndex
                                )
                            ) null else query.getLong(endHourIndex),
                            if (journeyStartIndex == -1 || query.isNull(
                                    journeyStartIndex
                                )
                            ) null else query.getLong(journeyStartIndex),
                            if (returnStartIndex == -1 || query.isNull(
                                    returnStartIndex
                                )
                            ) null else query.getLong(returnStartIndex),
                            if (minReturnStartIndex == -1 || query.isNull(
                                    minReturnStartIndex
                                )
                            ) null else query.getLong(minReturnStartIndex),
                            if (maxReturnStartIndex == -1 || query.isNull(
                                    maxReturnStartIndex
                                )
                            ) null else query.getLong(maxReturnStartIndex),
                            if (minReturnArrivalIndex == -1 || query.isNull(
                                    minReturnArrivalIndex
                                )
                            ) null else query.getLong(minReturnArrivalIndex),
                            if (maxReturnArrivalIndex == -1 || query.isNull(
                                    maxReturnArrivalIndex
                                )
                            ) null else query.getLong(maxReturnArrivalIndex)
                        )
                    } else null;
                } finally {
                    // Closing in finally releases the cursor even when reading a column throws.
                    query.close();
                }
            }
            // Start time for the debug message logged around the lookup below.
            val timer = ElapsedTimer()
            timer.startTimeMillis = System.currentTimeMillis()
            filled = (viewModel.localeAwareScope as ExceptionLogger).runLogged(
                object : Function0<Unit> {
                    override fun invoke() {
                        // Whole seconds by integer division, so 2500 ms elapsed logs 2.
                        Logger2.debug("${timer.elapsedMillis() / 1000} seconds elapsed in findByFilter")
                    }
                },
                FlightLookupTask(viewModel, searchId, 2)) as TimeConstraints?
            var postResultsContinuation = ResultStoreContinuation(filled, constraints, callback);
            val coroutineContext = viewModel.currentUIContext + Dispatchers.Main
            // This return leaves invoke, so the null callback below runs only when the search has
            // no id.
            return withContext(coroutineContext) { postResultsContinuation.invoke(this) }
        }
        (callback as suspend (Any?, Any?) -> Any?)(scope, null);
    }
}
