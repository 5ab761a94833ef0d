package app.search2

import app.consent.FlightDao2
import app.consent.MultiPurposeHandler
import app.flight.results.FilterListStopoverDurationsViewData
import app.flight.results.FilterTotalPriceViewData
import app.flight.results.SortViewData
import app.locale.DbUtil
import constraints.Atmosfair
import constraints.Price
import constraints.SortOrder
import constraints.Stopovers
import constraints.StopsDuration
import android.content.Context
import app.consent.ActionModeCallbackWrapper
import app.consent.AlertType
import app.search.SearchRepository
import constraints.FilterKey
import constraints.FilterMap
import constraints.FlightTime
import constraints.Interval
import constraints.PerSegment
import constraints.SpecificFlight
import constraints.TravelDuration

/**
 * The filters of the results list: the filter set of the current search and the helpers that
 * change one kind of filter in a [FilterMap].
 */
class FlightFilterStore(
    val searchFormRepository: SearchFormRepository,
    val sortOrder: FlightsOrderResources,
    val searchRepository: SearchRepository,
    val filterDao: AlertType,
    val airlineDao: ActionModeCallbackWrapper
) {

    /** A new filter set for the search the form holds. */
    suspend fun resolveFilters(context: Context): FilterMap =
        FilterMap(searchFormRepository.buildSearch(context).id)

    /** A copy of [filters] without the keys of [kind] (the filter whose own options are being listed). */
    private fun without(filters: FilterMap?, kind: Class<out FilterKey>): FilterMap {
        val copy = FilterMap(filters)
        synchronized(copy.lock) { copy.keys.filter { kind.isInstance(it) }.forEach { copy.remove(it) } }
        return copy
    }

    /** The stop counts (0 = direct, 1 = one stop, ...) among the flights that pass [filters] without their Stopovers key. */
    suspend fun buildFlightSource(context: Context, filters: FilterMap): List<Int> {
        val search = searchFormRepository.buildSearch(context)
        val id = search.id ?: return emptyList()
        val sql = "SELECT DISTINCT max(fl.outboundStops, ifnull(fl.returnStops, 0)) FROM Flight fl JOIN (" +
            without(filters, Stopovers::class.java).buildFlightFilterQuery(search.isOneWay) + ") src ON src.flightId = fl.flightId WHERE fl.searchId = ?"
        return SearchRepository.getDispatcher(searchRepository).getIntegerList(MultiPurposeHandler(sql, DbUtil.searchIdArgs(id, sql))) as List<Int>
    }

    /** Whether a flight passing [filters] (without the Atmosfair key) has a climate figure: the climate-offset option can then be chosen. */
    suspend fun hasStopFilter(context: Context, filters: FilterMap): Boolean {
        val search = searchFormRepository.buildSearch(context)
        val id = search.id ?: return false
        val sql = "SELECT count(*) FROM Flight fl JOIN (" + without(filters, Atmosfair::class.java).buildFlightFilterQuery(search.isOneWay) +
            ") src ON src.flightId = fl.flightId WHERE fl.searchId = ? AND fl.co2Emission IS NOT NULL"
        return (SearchRepository.getDispatcher(searchRepository).queryLong(MultiPurposeHandler(sql, DbUtil.searchIdArgs(id, sql))) ?: 0L) > 0L
    }

    /** The total-price slider: lowest and highest cheapestPrice of the flights that pass [filters] without the Price key. */
    suspend fun loadSummary(context: Context, filters: FilterMap): FilterTotalPriceViewData =
        buildSummary(context, filters, null) ?: FilterTotalPriceViewData(0, 0, null, null, null)

    /** As loadSummary; [position] is the selected price (the Price key's own value when null). Null without a search id. */
    suspend fun buildSummary(context: Context, filters: FilterMap?, position: Int?): FilterTotalPriceViewData? {
        val search = searchFormRepository.buildSearch(context)
        val id = search.id ?: return null
        val dao = SearchRepository.getDispatcher(searchRepository)
        val all = "SELECT min(cheapestPrice) FROM Flight WHERE searchId = ?"
        val allMax = "SELECT max(cheapestPrice) FROM Flight WHERE searchId = ?"
        val source = without(filters, Price::class.java).buildFlightFilterQuery(search.isOneWay)
        val min = "SELECT min(fl.cheapestPrice) FROM Flight fl JOIN ($source) src ON src.flightId = fl.flightId WHERE fl.searchId = ?"
        val max = "SELECT max(fl.cheapestPrice) FROM Flight fl JOIN ($source) src ON src.flightId = fl.flightId WHERE fl.searchId = ?"
        fun queryPrice(sql: String) = dao.queryDouble(MultiPurposeHandler(sql, DbUtil.searchIdArgs(id, sql)))
        val selected = position ?: filters?.let { f -> synchronized(f.lock) { f.keys.filterIsInstance<Price>().firstOrNull() } }?.maxPrice?.toInt()
        return FilterTotalPriceViewData(Math.floor(queryPrice(all)).toInt(), Math.ceil(queryPrice(allMax)).toInt(), selected, Math.floor(queryPrice(min)).toInt(), Math.ceil(queryPrice(max)).toInt())
    }

    /** The stopover-duration slider: shortest and longest stopover of the flights that pass [filters]; [maxMillis] is the chosen maximum. */
    suspend fun loadPriceBounds(context: Context, filters: FilterMap?, maxMillis: Long?): FilterListStopoverDurationsViewData? {
        val search = searchFormRepository.buildSearch(context)
        val all = FlightDao2.loadTimeConstraints(searchRepository, search, null) ?: return null
        val valid = FlightDao2.loadTimeConstraints(searchRepository, search, without(filters, StopsDuration::class.java))
        return FilterListStopoverDurationsViewData(
            Interval(all.minOutboundStopsDuration, all.maxOutboundStopsDuration), maxMillis,
            valid?.minOutboundStopsDuration?.toInt(), valid?.maxOutboundStopsDuration?.toInt())
    }

    /** The sort bar: one-way searches hide the inbound/outbound chips; [order]'s chip is the selected one. */
    suspend fun loadOneWayState(context: Context, order: SortOrder): SortViewData =
        SortViewData(searchFormRepository.buildSearch(context).isOneWay, sortOrder, FlightsOrderResources.resourceIdFor(order))

    companion object {

        private fun replace(filters: FilterMap, kind: Class<out FilterKey>, filter: FilterKey) {
            synchronized(filters.lock) {
                filters.keys.filter { kind.isInstance(it) }.forEach { filters.remove(it) }
                FilterMap.addUserFilter(filters, filter)
            }
        }

        /** Makes [request] the specific flight of [filters]. */
        @JvmStatic
        fun getFilter(request: SpecificFlight, filters: FilterMap) = replace(filters, SpecificFlight::class.java, request)

        /** Sets the longest outbound and return durations; a null bound keeps the one set before. */
        @JvmStatic
        fun setDurationRange(outboundMaxMillis: Long?, returnMaxMillis: Long?, filters: FilterMap) {
            val old = synchronized(filters.lock) { filters.keys.filterIsInstance<TravelDuration>().firstOrNull() }
            val before = old?.tripValues as? PerSegment
            val limits = PerSegment(outboundMaxMillis ?: before?.outboundMaxMillis, returnMaxMillis ?: before?.returnMaxMillis)
            replace(filters, TravelDuration::class.java, TravelDuration(old?.onlyShortDuration ?: false, limits))
        }

        /** Sets the departure and arrival time ranges of both legs; a null range keeps the one set before. */
        @JvmStatic
        fun applyTimeRanges(
            outboundStart: Interval?, outboundArrival: Interval?, returnStart: Interval?, returnArrival: Interval?,
            filters: FilterMap
        ) {
            val old = synchronized(filters.lock) { filters.keys.filterIsInstance<FlightTime>().firstOrNull() }
            replace(filters, FlightTime::class.java, FlightTime(
                outboundStart ?: old?.outboundStartInterval, outboundArrival ?: old?.outboundArrivalInterval,
                returnStart ?: old?.returnStartInterval, returnArrival ?: old?.returnArrivalInterval
            ))
        }
    }
}
