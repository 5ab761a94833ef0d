package app.tracking2

import app.tracking3.LogLevel
import app.util.putTruncated

internal class ViewChangeTracking(private val t: AnalyticsTracker) {
    suspend operator fun invoke(entity: Entity, id: UserId) {
        if (!t.isTrackable(AnalyticsTracker.VIEW_CHANGE_EVENT)) return
        val params = t.buildModulePayload(entity)
        // Sends the literal "null" when no view was recorded yet; this must be read before userId
        // is overwritten below.
        params.putTruncated("from_view", t.userId ?: "null", 200)
        val newViewId = id.value
        params.putTruncated("to_view", newViewId, 200)
        // The next call reports this id as from_view.
        t.userId = newViewId
        t.logIfAtLevel(LogLevel.DEBUG) {
            "View change tracking will be called with id ${id.value}"
        }
        t.track(AnalyticsTracker.VIEW_CHANGE_EVENT, params)
    }
}
