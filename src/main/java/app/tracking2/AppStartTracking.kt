/*
 * Sends a visit event when the tracker allows VISIT_EVENT: it builds the entity's module payload,
 * adds the visit fields through putTruncated and hands the map to track. If the event is not
 * trackable, it returns before building anything, and being suspend it must run in a coroutine.
 */
package app.tracking2

import app.util.putTruncated

internal class AppStartTracking(private val tracker: AnalyticsTracker) {
    suspend operator fun invoke(entity: Entity, event: VisitEvent) {
        if (!tracker.isTrackable(AnalyticsTracker.VISIT_EVENT)) return
        val params = tracker.buildModulePayload(entity)
        // Passes an explicit 10000 as the third argument, while the two-argument calls below leave
        // that value to the helper.
        params.putTruncated("referrer", event.referrer, 10000)
        params.putTruncated("camp_url", null, 10000)
        params.putTruncated("mobile_brand_name", event.mobileBrandName)
        params.putTruncated("first_activity_timestamp", event.firstActivityTimestamp)
        // The store name is fixed and does not come from the event.
        params.putTruncated("app_store", "GoogleStore")
        params.putTruncated("sso_uuid_hash", event.ssoUUIDHash)
        params.putTruncated("is_new_user", event.isNewUser)
        params.putTruncated("visit_count", event.visitCount)
        params.putTruncated("migrated_from", event.migratedFrom)
        params.putTruncated("campaign_id", event.campaignId)
        params.putTruncated("pid", event.pid)
        params.putTruncated("sk", event.sk)
        params.putTruncated("site", event.site)
        tracker.track(AnalyticsTracker.VISIT_EVENT, params)
    }
}
