package de.zalmebex.android.hotelkit.ui.leadout

import tracking.TrackingEvent

/** The lead-out of an offer, tracked with the kind the callers name (see tracking.TrackingEvent). */
class LeadoutEvent(kind: String) : TrackingEvent(null, kind) {
    companion object {
        @JvmField
        val PACKAGE = LeadoutEvent("PACKAGE")
    }
}
