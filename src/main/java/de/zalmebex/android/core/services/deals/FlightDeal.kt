/*
 * Holds one flight deal decoded from JSON: source and destination codes with their names and
 * countries, new and old price, saving percent, dates, stop counts, outbound airline, baggage and
 * currency text. Every property is nullable with a null default, so any key may be absent; @Json
 * gives four of them different JSON names.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightDeal(
    val id: Int? = null,
    val source: String? = null,
    val sourceName: String? = null,
    val sourceCountry: String? = null,
    val destination: String? = null,
    val destinationName: String? = null,
    val destinationCountry: String? = null,
    val newPrice: Float? = null,
    val oldPrice: Float? = null,
    val percentSaving: Int? = null,
    val dateBegin: String? = null,
    val dateReturn: String? = null,
    @Json(name = "go_stops") val outboundStops: Int? = null,
    @Json(name = "ret_stops") val returnStops: Int? = null,
    @Json(name = "go_airline") val outboundAirlineCode: String? = null,
    @Json(name = "go_airline_name") val outboundAirlineName: String? = null,
    val baggageInfo: String? = null,
    val currency: String? = null
)
