/*
 * Titled text block whose price list is read from the JSON key data.
 */
package de.zalmebex.android.flight.ui.content.models

import com.squareup.moshi.Json

data class BestPrice(
    val title: String,
    val text: String,
    @Json(name = "data") val prices: List<Price>
)
