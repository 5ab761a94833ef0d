/*
 * Works out four flags for the filter screen and passes them to FilterFlagsUpdater, which runs on
 * the main dispatcher. Two flags come from database queries: whether any offer has baggage, and
 * whether any flight has hand luggage. Each query uses the current filters minus the filter it is
 * about. The other two flags say whether the live filter map holds a baggage or a hand luggage
 * key. All queries run on the caller's context before the switch to main.
 */
package app.flight.search

import app.locale.DbUtil
import constraints.FilterMap
import constraints.HandLuggage2
import constraints.TravelBaggage
import app.consent.MultiPurposeHandler
import app.search.SearchRepository
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.withContext

class SearchFlagsCollector(
    private val owner: FilterFlagsViewModel,
    private val searchHolder: FilterObserverData,
) {
    suspend fun collect() {
        val searchModel: Search = owner.repository.buildSearch(owner.application.baseContext)
        val flightModel = owner.searchRepository
        val filters: FilterMap? = searchHolder.filters
        val searchId = searchModel.id

        // Baggage availability is queried without the baggage filter itself
        val hasBaggageOffers = if (searchId != null) {
            val rows = if (filters != null) {
                // Removing the key from a copy leaves the shared filter map unchanged; only the
                // first TravelBaggage key found is removed.
                val copy = FilterMap(filters)
                synchronized(copy.lock) {
                    val key = copy.keys.filterIsInstance<TravelBaggage>().firstOrNull()
                    if (key != null) {
                        copy.remove(key)
                    }
                }
                val source = copy.buildFlightFilterQuery(searchModel.isOneWay)
                // The remaining filters become a subquery joined on flightId, and the single ?
                // takes the search id.
                val query = ("\n    --- baggage constraints\n    SELECT DISTINCT o.baggageInfo\n    FROM Flight fl\n    JOIN Offer o on o.flightId = fl.flightId\n    JOIN\n    (\n    "
                        + source + "\n    ) src ON src.flightId = fl.flightId\n    WHERE fl.searchId = ?\n    ").trimIndent()
                SearchRepository.getDispatcher(flightModel).getNullableIntegerList(MultiPurposeHandler(query, DbUtil.searchIdArgs(searchId, query)))
            } else {
                // With no filter map, the subquery is the whole Flight table, so every flight of
                // the search counts.
                val query = "\n    --- baggage constraints\n    SELECT DISTINCT o.baggageInfo\n    FROM Flight fl\n    JOIN Offer o on o.flightId = fl.flightId\n    JOIN\n    (\n    Flight\n    ) src ON src.flightId = fl.flightId\n    WHERE fl.searchId = ?\n    ".trimIndent()
                SearchRepository.getDispatcher(flightModel).getNullableIntegerList(MultiPurposeHandler(query, DbUtil.searchIdArgs(searchId, query)))
            }
            // Only a row equal to 1 sets the flag: [null, 0] gives false and [0, 1] gives true; a
            // null search id skips the query and gives false.
            rows.contains(1)
        } else {
            false
        }

        // Hand luggage availability is queried the same way, without the hand luggage filter
        // (its condition is fl.handLuggage == 1).
        val matchesFilters = if (searchId != null) {
            // Here too only a copy loses its first HandLuggage2 key, under the copy's lock.
            val copy = FilterMap(searchHolder.filters)
            synchronized(copy.lock) { copy.keys.filterIsInstance<HandLuggage2>().firstOrNull()?.let { copy.remove(it) } }
            val query = "SELECT DISTINCT fl.handLuggage FROM Flight fl JOIN (" + copy.buildFlightFilterQuery(searchModel.isOneWay) +
                ") src ON src.flightId = fl.flightId WHERE fl.searchId = ?"
            SearchRepository.getDispatcher(flightModel).getNullableIntegerList(MultiPurposeHandler(query, DbUtil.searchIdArgs(searchId, query))).contains(1)
        } else {
            false
        }
        // These read the live map rather than the copies, so they show which of the two filters
        // are set now.
        val hasBaggageFilter = synchronized(searchHolder.filters.lock) { searchHolder.filters.keys.filterIsInstance<TravelBaggage>().firstOrNull() } != null
        val hasHandLuggageFilter = synchronized(searchHolder.filters.lock) { searchHolder.filters.keys.filterIsInstance<HandLuggage2>().firstOrNull() } != null

        val swap = FilterFlagsUpdater(
            owner,
            matchesFilters,
            hasHandLuggageFilter,
            hasBaggageOffers,
            hasBaggageFilter,
            null,
        )
        withContext(owner.dispatcher.main) {
            swap.invokeSuspend(Unit)
        }
    }
}
