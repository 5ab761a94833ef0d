/*
 * Moshi model of one hand-luggage record, with each property bound to a JSON key that differs from
 * its Kotlin name wherever the annotation says so.
 */
package de.zalmebex.android.flight.services.searchflights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so an object that lacks any key still decodes;
 * generateAdapter makes Moshi use the adapter class built for this type.
 */
@JsonClass(generateAdapter = true)
data class HandLuggage(
    @Json(name = "iata") val airlineCode: String? = null,
    @Json(name = "name") val airlineName: String? = null,
    @Json(name = "clicks") val clicks: Int? = null,
    @Json(name = "percentage") val percentage: Double? = null,
    @Json(name = "flightClass") val flightClass: String? = null,
    @Json(name = "size") val measures: String? = null,
    @Json(name = "length") val length: Int? = null,
    @Json(name = "height") val height: Int? = null,
    @Json(name = "width") val width: Int? = null,
    @Json(name = "sizeSum") val sizeSum: Int? = null,
    @Json(name = "weight") val weight: Int? = null,
    @Json(name = "url_de") val urlDE: String? = null,
    @Json(name = "url_en") val urlEN: String? = null
)
