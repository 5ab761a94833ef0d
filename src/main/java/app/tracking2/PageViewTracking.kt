/*
 * Sends GA_TRACKING_EVENT with the entity's module payload plus fields taken from the profile
 * data, and does nothing when that event is not trackable.
 */
package app.tracking2

import app.util.putTruncated

internal class PageViewTracking(private val tracker: AnalyticsTracker) {
    suspend operator fun invoke(entity: Entity, data: ProfileData) {
        if (!tracker.isTrackable(AnalyticsTracker.GA_TRACKING_EVENT)) return
        val params = tracker.buildModulePayload(entity)
        // camp_url, name and interval are always passed as null.
        params.putTruncated("camp_url", null)
        params.putTruncated("page", data.firstName)
        params.putTruncated("category", data.lastName)
        params.putTruncated("action", data.email)
        params.putTruncated("label", data.phone)
        params.putTruncated("name", null)
        params.putTruncated("interval", null)
        params.putTruncated("value", data.age)
        tracker.track(AnalyticsTracker.GA_TRACKING_EVENT, params)
    }
}
