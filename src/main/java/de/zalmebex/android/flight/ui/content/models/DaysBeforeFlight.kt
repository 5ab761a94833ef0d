/*
 * A titled text block; Moshi reads bestDay from the JSON key "data".
 */
package de.zalmebex.android.flight.ui.content.models

import com.squareup.moshi.Json

data class DaysBeforeFlight(val title: String, val text: String, @Json(name = "data") val bestDay: BestDay)
