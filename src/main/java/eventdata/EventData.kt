package eventdata

/** The number of a hotel analytics event (see tracking.TrackingEvent). */
class EventData(val id: Int)
