package tracking

import app.events.AnalyticsParam
import app.events.FunctionDescriptor2

/**
 * A hotel analytics event. The hotel screens name their events only by a number, so the app's
 * TrackerDispatcher logs each one under that number; an event without one goes under its class
 * name. Further values go along as parameters keyed by their position.
 */
open class TrackingEvent(private val id: Int?, vararg values: Any?) :
    FunctionDescriptor2("", values.mapIndexed { index, value -> AnalyticsParam(index.toString(), value.toString()) }.toMutableList()) {

    override fun getName(): String = id?.toString() ?: javaClass.simpleName
}

class TimeSpentEvent(minutes: Int, title: String) : TrackingEvent(null, minutes, title)

class SearchTrackingEvent(id: Int?, vararg values: Any?) : TrackingEvent(id, *values) {
    constructor(params: de.zalmebex.android.hotelkit.models.SearchParameters) : this(null, params)
}

class RefreshEvent(id: Int) : TrackingEvent(id)
