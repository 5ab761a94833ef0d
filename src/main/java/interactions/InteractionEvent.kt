package interactions

import tracking.TrackingEvent

class InteractionEvent(id: Int, value: Int) : TrackingEvent(id, value)
