/*
 * Maps JSON bestDay to id and daysBeforeFlight to a list of days.
 */
package de.zalmebex.android.flight.ui.content.models

import com.squareup.moshi.Json

data class BestDay(
    @Json(name = "bestDay") val id: Int,
    @Json(name = "daysBeforeFlight") val days: List<Day>
)
