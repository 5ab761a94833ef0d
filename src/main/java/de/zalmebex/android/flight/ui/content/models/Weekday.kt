/*
 * Moshi model whose name property is read from the JSON key weekday.
 */
package de.zalmebex.android.flight.ui.content.models

import com.squareup.moshi.Json

data class Weekday(
    @Json(name = "weekday") val name: String,
    val price: Int
)
