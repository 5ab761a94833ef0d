package app.flight.search

import app.locale.DbUtil
import constraints.FilterMap
import constraints.HandLuggage2
import constraints.TravelBaggage
import dao.OfferQueries
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.withContext
import sql.SqlQuery

/**
 * Computes the baggage and filter flags for the current search and publishes them on the main
 * dispatcher.
 */
class SearchFlagsCollector(
    private val owner: FlightSearchViewModel2,
    private val searchHolder: FilterObserverData,
) {
    suspend fun collect() {
        val searchModel: Search = owner.repository.buildSearch(owner.application.baseContext)
        val flightModel = owner.preferences.current()
        val filters: FilterMap? = searchHolder.filters
        val searchId = searchModel.searchId

        // Baggage availability is queried without the baggage filter itself
        val hasBaggageOffers = if (searchId != null) {
            val rows = if (filters != null) {
                // Works on a new FilterMap so the baggage filter is removed from it rather than
                // from searchHolder.filters.
                val copy = FilterMap(filters)
                // The lookup and removal run under the map's lock, so they happen as one step.
                synchronized(copy.lock) {
                    val key = copy.findBy<TravelBaggage>()
                    if (key != null) {
                        copy.remove(key)
                    }
                }
                // The remaining filters become a subquery that limits which flights are joined.
                val source = copy.toSourceQuery(searchModel.queryScope())
                val query = ("\n    --- baggage constraints\n    SELECT DISTINCT o.baggageInfo\n    FROM Flight fl\n    JOIN Offer o on o.flightId = fl.flightId\n    JOIN\n    (\n    "
                        + source + "\n    ) src ON src.flightId = fl.flightId\n    WHERE fl.searchId = ?\n    ").trimIndent()
                OfferQueries.of(flightModel.database).select(SqlQuery(query, DbUtil.searchIdArgs(searchId, query)))
            } else {
                // Without filters, the joined source is the whole Flight table.
                val query = "\n    --- baggage constraints\n    SELECT DISTINCT o.baggageInfo\n    FROM Flight fl\n    JOIN Offer o on o.flightId = fl.flightId\n    JOIN\n    (\n    Flight\n    ) src ON src.flightId = fl.flightId\n    WHERE fl.searchId = ?\n    ".trimIndent()
                OfferQueries.of(flightModel.database).select(SqlQuery(query, DbUtil.searchIdArgs(searchId, query)))
            }
            // True only when some distinct baggageInfo value equals 1.
            rows.contains(1)
        } else {
            false
        }

        val matchesFilters = DbUtil.matchesFilters(searchHolder.filters, owner.preferences.current(), searchModel)
        // Reads searchHolder.filters, not the copy, so a baggage filter the user set still counts
        // here.
        val hasBaggageFilter = searchHolder.filters.findBy<TravelBaggage>() != null
        val hasHandLuggageFilter = searchHolder.filters.findBy<HandLuggage2>() != null

        val swap = FlightViewModel(
            owner,
            matchesFilters,
            hasHandLuggageFilter,
            hasBaggageOffers,
            hasBaggageFilter,
        )
        withContext(owner.dispatcherBubble.provideMain()) {
            swap.publish()
        }
    }
}
