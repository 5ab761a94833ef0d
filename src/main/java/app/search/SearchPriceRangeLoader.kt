/*
 * Works out the lowest and highest offer price among the flights of a search that pass every
 * active filter except the price filter. Two SQL queries are run through the dispatcher for the
 * view model's flight model. A FilterActionLambda is then run, timed and logged, with those
 * bounds, and its PriceConstraints result is given to callback through SearchResultsSaver on the
 * UI context.
 */
package app.search

import app.locale.ExceptionLogger
import app.consent.MultiPurposeHandler as SqlQuery
import constraints.FilterMap
import constraints.Price
import constraints.PriceConstraints
import app.locale.ElapsedTimer
import app.locale.DbUtil
import app.pricealert.ResultDispatchJob
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class SearchPriceRangeLoader(
    private val searchCache: FilterMap?,
    private val callback: ResultDispatchJob,
    private val viewModel: FlightSearchViewModel,
    private val search: Search
) {
    suspend fun load(scope: CoroutineScope) {
        var minPrice: Double? = null
        var maxPrice: Double? = null
        val searchId = search.id
        // With no search id or no filter cache, both bounds stay null and the filter action still
        // runs with them.
        if (searchId != null && searchCache != null) {
            // The price bounds are computed on a copy of the filters without the price filter itself.
            val cache = FilterMap(searchCache).apply { synchronized(lock) {
                // Only the first Price key is removed, and the removal happens on the copy under
                // its lock, so searchCache itself keeps the price filter.
                val matcher = keys.filterIsInstance<Price>()
                matcher.firstOrNull()?.let { remove(it) }
            } }
            val source = cache.buildConstraintsQuery(search.isOneWay)
            // Each flight's price is an offer's totalPrice plus its payment fee, where a missing
            // fee counts as 0. For example, totalPrice 100 with fee 5 gives 105, and 100 with no
            // Payment row gives 100. A flight with no offers counts as 0.
            val query0 = ("\n                    SELECT\n                        (SELECT ifnull(min(o.totalPrice+ifnull(p.fee,0.0)), 0.0)\n                        FROM Offer o\n                        LEFT JOIN Payment p on p.offerId = o.offerId\n                        WHERE o.flightId = fl.flightId) AS minPrice\n                    FROM Flight fl\n                    JOIN\n                    (\n                    "
                    + source
                    + "\n                    ) src ON src.flightId = fl.flightId\n                    WHERE fl.searchId = ?\n                    GROUP BY fl.searchId\n                    HAVING min(minPrice)\n                ").trimIndent()
            val query1 = ("\n                    SELECT\n                        (SELECT ifnull(max(o.totalPrice+ifnull(p.fee,0.0)), 0.0)\n                        FROM Offer o\n                        LEFT JOIN Payment p on p.offerId = o.offerId\n                        WHERE o.flightId = fl.flightId) AS maxPrice\n                    FROM Flight fl\n                    JOIN\n                    (\n                    "
                    + source
                    + "\n                    ) src ON src.flightId = fl.flightId\n                    WHERE fl.searchId = ?\n                    GROUP BY fl.searchId\n                    HAVING max(maxPrice)\n                ").trimIndent()
            // Each query is sent together with an argument array that DbUtil builds from searchId
            // and that query text.
            val searchQuery0 = DbUtil.toLongArray(searchId, query0)
            val searchQuery1 = DbUtil.toLongArray(searchId, query1)
            minPrice = SearchRepository.getDispatcher(viewModel.flightModel).queryDouble(SqlQuery(query0, searchQuery0))
            maxPrice = SearchRepository.getDispatcher(viewModel.flightModel).queryDouble(SqlQuery(query1, searchQuery1))
        }
        // minPrice and maxPrice may still be null here, and FilterActionLambda receives them as
        // they are.
        val invoker0 = ElapsedTimer().apply { startTimeMillis = System.currentTimeMillis() }.let { (viewModel.localeAwareScope as ExceptionLogger).runLogged(ElapsedTimeLogger(it, 4), FilterActionLambda(search, viewModel, minPrice, maxPrice, 1)) as PriceConstraints? }
        // There is no NonCancellable here, unlike the other loaders, so this hand-off to callback
        // can be cancelled together with the caller.
        withContext(viewModel.currentUIContext) { SearchResultsSaver(callback, invoker0).save(this) }
    }
}
