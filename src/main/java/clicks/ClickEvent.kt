package clicks

import tracking.TrackingEvent

class ClickEvent(id: Int) : TrackingEvent(id)
