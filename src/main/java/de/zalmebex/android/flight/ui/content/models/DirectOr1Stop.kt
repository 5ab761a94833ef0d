/*
 * A titled text block; Moshi maps the JSON key "data" onto the stopover airline list.
 */
package de.zalmebex.android.flight.ui.content.models

import com.squareup.moshi.Json

data class DirectOr1Stop(val title: String, val text: String, @Json(name = "data") val stopoverAirlines: List<StopoverAirline>)
