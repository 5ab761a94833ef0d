/*
 * Holds one entry: two Label texts from "captions" and "subTitles", a title and three integers,
 * all nullable and defaulting to null.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Item(
        @Json(name = "captions") val label: Label? = null,
        @Json(name = "subTitles") val subtitle: Label? = null,
        val title: String? = null,
        val block: Int? = null,
        val order: Int? = null,
        val id: Int? = null
)
