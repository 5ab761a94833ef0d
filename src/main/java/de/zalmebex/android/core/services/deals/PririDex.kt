/*
 * Holds a deals response: the total and filtered counts from "dealsTotalCount" and
 * "dealsFilteredCount", and the FlightDeal list from "deals". All three are nullable and default
 * to null.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PririDex(
    @Json(name = "dealsTotalCount") val totalCount: Int? = null,
    @Json(name = "dealsFilteredCount") val filteredCount: Int? = null,
    @Json(name = "deals") val items: List<FlightDeal>? = null
)
