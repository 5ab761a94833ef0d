package app.search2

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
