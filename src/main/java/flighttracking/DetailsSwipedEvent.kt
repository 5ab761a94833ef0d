package flighttracking

import tracking.TrackingEvent

class DetailsSwipedEvent(id: Int, value: Any?) : TrackingEvent(id, value)
