/*
 * Records a flight clickout when FLIGHT_CLICKOUT_EVENT is trackable: the entity's module payload
 * gets the booking's search parameters as one nested entry, then booking and passenger fields
 * through putTruncated, and the map goes to track.
 */
package app.tracking2

import app.util.putEntry
import app.util.putTruncated

internal class SearchParamsTracking(private val tracker: AnalyticsTracker) {
    suspend operator fun invoke(entity: Entity, bookingTracking: BookingTracking) {
        if (!tracker.isTrackable(AnalyticsTracker.FLIGHT_CLICKOUT_EVENT)) return
        val params = tracker.buildModulePayload(entity)
        // This tracker belongs to the booking and is not the AnalyticsTracker field, and its query
        // map is added as one entry.
        params.putEntry("search_params", bookingTracking.tracker.toQueryMap())
        params.putTruncated("booking_tracking_id", bookingTracking.bookingTrackingId)
        params.putTruncated("offer_id", bookingTracking.bookingId)
        params.putTruncated("shop_id", bookingTracking.price)
        params.putTruncated("offer_price", bookingTracking.rating)
        params.putTruncated("offer_currency", bookingTracking.currency)
        params.putTruncated("offer_has_virtual_interlining", bookingTracking.isRefundable)
        params.putTruncated("adults", bookingTracking.adults)
        params.putTruncated("children", bookingTracking.children)
        params.putTruncated("infants", bookingTracking.infants)
        tracker.track(AnalyticsTracker.FLIGHT_CLICKOUT_EVENT, params)
    }
}
