package errors

import tracking.TrackingEvent

/** A hotel error, reported by its number and reason (see tracking.TrackingEvent). */
class ErrorEvent(id: Int, reason: String) : TrackingEvent(id, reason)
