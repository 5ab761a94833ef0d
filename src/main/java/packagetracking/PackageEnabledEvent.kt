package packagetracking

import tracking.TrackingEvent

class PackageEnabledEvent(id: Int, value: Any?) : TrackingEvent(id, value)
