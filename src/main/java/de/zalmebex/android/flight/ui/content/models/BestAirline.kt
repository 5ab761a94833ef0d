/*
 * Titled text block whose airline list is read from the JSON key data.
 */
package de.zalmebex.android.flight.ui.content.models

import com.squareup.moshi.Json

data class BestAirline(
    val title: String,
    val text: String,
    @Json(name = "data") val airlines: List<Airline>
)
