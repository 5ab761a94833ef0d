/*
 * Holds three fixed string values that name where deal tracking started.
 */
package de.zalmebex.android.hotelkit.models

class DealsTrackedFrom {
    companion object {
        const val SEARCHFORM = "search"
        const val RESULTS = "results"
        const val DEALS_FEATURE = "deals"
    }
}
