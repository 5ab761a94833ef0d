package hoteldetails

import tracking.TrackingEvent

class DetailsEvent(id: Int) : TrackingEvent(id)
