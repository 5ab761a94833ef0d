package de.zalmebex.android.flight.ui.content.models

import json.JsonName

/**
 * The JSON key is "weekday" while the Kotlin property is name.
 */
data class Weekday(
    @JsonName(name = "weekday") val name: String,
    val price: Int
)
