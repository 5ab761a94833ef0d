package bf

import tracking.TrackingEvent

class FilterEvent(action: Action) : TrackingEvent(null, action) {
    enum class Action { APPLY, BACK }
}

class TagsEvent(action: Action) : TrackingEvent(null, action) {
    enum class Action { BACK }
}
