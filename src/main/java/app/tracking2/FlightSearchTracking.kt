/*
 * Reports a flight search when FLIGHT_SEARCH_EVENT is trackable: the entity's module payload gets
 * the airline's query map as one nested entry through putEntry, then passenger counts and search
 * options through putTruncated, and the map goes to track.
 */
package app.tracking2

import app.util.putEntry
import app.util.putTruncated

internal class FlightSearchTracking(private val tracker: AnalyticsTracker) {
    suspend operator fun invoke(entity: Entity, config: SearchConfig) {
        if (!tracker.isTrackable(AnalyticsTracker.FLIGHT_SEARCH_EVENT)) return
        val params = tracker.buildModulePayload(entity)
        params.putEntry("search_params", config.airline.toQueryMap())
        params.putTruncated("adults", config.adults)
        params.putTruncated("children", config.children)
        params.putTruncated("infants", config.infants)
        params.putTruncated("is_direct_flight", config.directOnly)
        params.putTruncated("total_flights", config.minPrice)
        params.putTruncated("total_offers", config.maxPrice)
        // cabinClass may be null, and then null is passed on.
        params.putTruncated("search_point", config.cabinClass?.value)
        tracker.track(AnalyticsTracker.FLIGHT_SEARCH_EVENT, params)
    }
}
