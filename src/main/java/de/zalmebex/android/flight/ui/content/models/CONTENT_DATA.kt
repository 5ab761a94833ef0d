/*
 * Analytics event results_content_header whose data parameter is "1" for FLIGHT, DESTINATION or
 * BOTH and "0" for NONE. The when covers every Type, so a new constant must be mapped here.
 */
package de.zalmebex.android.flight.ui.content.models

import app.events.AnalyticsParam
import app.events.FunctionDescriptor2

class CONTENT_DATA(val type: Type) : FunctionDescriptor2("results_content_header") {

    init {
        val data = when (type) {
            Type.FLIGHT, Type.DESTINATION, Type.BOTH -> 1
            Type.NONE -> 0
        }
        parameters.add(AnalyticsParam("data", data.toString()))
    }

    enum class Type {
        FLIGHT, DESTINATION, BOTH, NONE
    }
}
