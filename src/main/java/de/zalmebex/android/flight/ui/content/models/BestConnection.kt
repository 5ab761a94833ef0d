/*
 * Titled text block whose connection list is read from the JSON key data.
 */
package de.zalmebex.android.flight.ui.content.models

import com.squareup.moshi.Json

data class BestConnection(
    val title: String,
    val text: String,
    @Json(name = "data") val connections: List<Connection>
)
