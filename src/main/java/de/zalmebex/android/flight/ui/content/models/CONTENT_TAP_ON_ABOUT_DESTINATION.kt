/*
 * Singleton results_content_header event that carries tab set to about_destination, added once
 * when the object is first used.
 */
package de.zalmebex.android.flight.ui.content.models

import app.events.AnalyticsParam
import app.events.FunctionDescriptor2

object CONTENT_TAP_ON_ABOUT_DESTINATION :
    FunctionDescriptor2("results_content_header") {

    init {
        parameters.add(AnalyticsParam("tab", "about_destination"))
    }
}
