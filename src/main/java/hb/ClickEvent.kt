package hb

import tracking.TrackingEvent

class ClickEvent(id: Int, value: Int) : TrackingEvent(id, value)
