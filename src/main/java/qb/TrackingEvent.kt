package qb

/** The filter screen's analytics event (see tracking.TrackingEvent). */
class TrackingEvent(id: Int, vararg values: Any?) : tracking.TrackingEvent(id, *values) {
    constructor(value: Any?, id: Int) : this(id, value)
}
