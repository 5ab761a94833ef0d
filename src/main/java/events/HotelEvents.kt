package events

import eventdata.EventData
import tracking.TrackingEvent

class PageClosedEvent(id: Int) : TrackingEvent(id)

class OriginEvent(id: Int) : TrackingEvent(id)

class DealClickEvent : TrackingEvent(null)

class BookingParametersEvent(adults: Int, children: Int, rooms: Int, nights: Int, price: Any?) :
    TrackingEvent(null, adults, children, rooms, nights, price)

/** The search form's view model that the caller hands along is not tracked. */
class PackageTabEvent(data: EventData, @Suppress("UNUSED_PARAMETER") source: Any?) : TrackingEvent(data.id)
