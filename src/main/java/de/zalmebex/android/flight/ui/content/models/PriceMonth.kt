/*
 * Titled chart text whose month entries are read from the JSON key "data".
 */
package de.zalmebex.android.flight.ui.content.models

import com.squareup.moshi.Json

data class PriceMonth(
        val title: String,
        val text: String,
        @Json(name = "data") val months: List<Month>
)
