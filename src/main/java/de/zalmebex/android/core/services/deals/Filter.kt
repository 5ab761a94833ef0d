/*
 * Holds one filter decoded from JSON, with title read from the key "titles"; every property is
 * nullable and defaults to null.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Filter(
    @Json(name = "titles") val title: Label? = null,
    val type: String? = null,
    val items: List<Item>? = null,
    val name: String? = null,
    val id: Int? = null,
)
