/*
 * Loads a search's flights through a search-offers task in the view model's locale scope and hands
 * them to a dispatch job on the UI context. The companion's collectSegments works on its own. It
 * queries airline segment rows joined on either the outbound or the return flight id. When filters
 * exist, it runs a second query whose where clause comes from the filters without their airline
 * key, and flags each first-query row by whether the second query returns it too.
 */
package app.search

import constraints.Airlines
import constraints.FilterKey
import constraints.FilterMap
import constraints.ConstraintScope as FilterType
import app.search.AirportQueryTask
import app.consent.MultiPurposeHandler
import app.pricealert.ResultDispatchJob
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.locale.LocaleAwareScope
import app.locale.DbUtil
import app.offers.FareOffer
import java.util.LinkedHashSet

class LoadFlightSegments(
    private val sink: ResultDispatchJob,
    private val filters: FilterMap?,
    private val owner: FlightSearchViewModel,
    private val search: Search
) {
    /**
     * Unlike the other loaders, this applies no empty-list fallback, so a null query result
     * reaches the sink unchanged.
     */
    suspend fun run(scope: CoroutineScope) {
        val flights = LocaleAwareScope.runInLocale(
            owner.localeAwareScope,
            SearchOffersTask(search, owner, filters, 0)
        ) as List<*>?
        withContext(this.owner.getCurrentUIContext() + kotlinx.coroutines.NonCancellable) { PersistFlights(sink, flights).run(this) }
    }

    companion object {
        /**
         * Loads the airline segments of a search; when filters are given, each segment is
         * marked active if it also matches the flight constraints.
         */
        @JvmStatic
        fun collectSegments(
            owner: FlightSearchViewModel,
            filters: FilterMap?,
            search: Search,
            timestamp: Long,
            inbound: Boolean
        ): LinkedHashSet<FareOffer> {
            // Both SQL strings pass through offerQuery before execution, and each result is cast
            // to String.
            val format = ConstraintQueries.offerQuery
            // LinkedHashSet keeps the query's row order and drops any row equal to one already
            // added.
            val results = LinkedHashSet<FareOffer>()
            val outboundQuery =
                "SELECT fl.flightId, fl.searchId, fs.airlineId\n FROM FlightSegment fs\n JOIN Flight fl on fl.flightId = fs.flightOutboundId\n WHERE fl.searchId = ?\n"
            val returnQuery =
                "SELECT fl.flightId, fl.searchId, fs.airlineId\n FROM FlightSegment fs\n JOIN Flight fl on fl.flightId = fs.flightReturnId\n WHERE fl.searchId = ?\n"
            // When inbound is true the rows join on flightReturnId; when it is false they join on
            // flightOutboundId.
            val unfilteredQuery: String = format.invoke(if (!inbound) outboundQuery else returnQuery) as String
            val outboundQuerySet =
                SearchRepository.getDispatcher(owner.flightModel).loadAirportPrices(MultiPurposeHandler(unfilteredQuery, DbUtil.toLongArray(timestamp, unfilteredQuery))) as List<FareOffer>
            results.addAll(outboundQuerySet)
            if (filters != null) {
                // The airline key is removed from this new FilterMap built from filters, not from
                // filters itself.
                val filterSegmentRestrictions = FilterMap(filters)
                // Holding the map's lock keeps the key lookup and the removal together as one
                // step.
                synchronized(filterSegmentRestrictions.lock) {
                    // Only the first Airlines key is removed; if there is none, the map's
                    // restrictions are used unchanged.
                    val filter =
                        filterSegmentRestrictions.keys
                            .filterIsInstance<Airlines>().firstOrNull()
                    filter?.let { filterSegmentRestrictions.remove(it as FilterKey) }
                }
                // isOneWay is passed as the second argument of the where-clause builder.
                val hasBaggage = search.isOneWay
                val queryBuilder = filterSegmentRestrictions.queryBuilder
                // The select and join are the same as in the unfiltered query for the same
                // direction. The fixed searchId condition is replaced by a where clause built from
                // the flight constraints and appended after a newline.
                val baseQueryString = format.invoke(
                    StringBuilder().append(
                        "SELECT fl.flightId, fl.searchId, fs.airlineId\n FROM FlightSegment fs\n JOIN Flight fl on fl.flightId = fs."
                    )
                        .append(if (inbound) "flightReturnId" else "flightOutboundId").append('\n')
                        .append(
                            queryBuilder.buildWhereClause(
                                FilterType.FLIGHT_CONSTRAINTS,
                                hasBaggage
                            )
                        ).toString()
                ) as String
                val filteredQuerySet = SearchRepository.getDispatcher(owner.flightModel).loadAirportPrices(
                    MultiPurposeHandler(baseQueryString, DbUtil.toLongArray(timestamp, baseQueryString))
                ) as List<FareOffer>
                // An offer is active when some filtered row is equal to it;
                // otherwise it is inactive.
                for (offer in results) {
                    // Matching uses FareOffer's ==, the same equality that deduplicated the
                    // results set.
                    offer.active = filteredQuerySet.firstOrNull { it == offer } != null
                }
            }
            // Without filters, each offer's active flag is left as the query loaded it.
            return results
        }
    }
}
