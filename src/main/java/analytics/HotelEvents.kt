package analytics

import tracking.TrackingEvent

class TrackingAction(id: Int) : TrackingEvent(id)

class ShopOfferEvent(vararg values: Any?) : TrackingEvent(null, *values)
