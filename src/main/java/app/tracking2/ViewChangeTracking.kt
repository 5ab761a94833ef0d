/*
 * Tracks moves between views, with tracker.userId holding the last view id between calls, so each
 * event pairs the previous id with the new one.
 */
package app.tracking2

import app.tracking3.LogLevel
import app.util.putTruncated

internal class ViewChangeTracking(private val tracker: AnalyticsTracker) {
    suspend operator fun invoke(entity: Entity, id: UserId) {
        if (!tracker.isTrackable(AnalyticsTracker.VIEW_CHANGE_EVENT)) return
        val params = tracker.buildModulePayload(entity)
        // On the first call, or after userId is cleared, the text "null" is sent.
        params.putTruncated("from_view", tracker.userId ?: "null", 200)
        val newViewId = id.value
        params.putTruncated("to_view", newViewId, 200)
        // Storing the id before track makes it the next call's from_view.
        tracker.userId = newViewId
        tracker.logIfAtLevel(LogLevel.DEBUG) {
            "View change tracking will be called with id ${id.value}"
        }
        tracker.track(AnalyticsTracker.VIEW_CHANGE_EVENT, params)
    }
}
