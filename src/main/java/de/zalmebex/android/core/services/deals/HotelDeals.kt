/*
 * Holds a deals response decoded by Moshi's generated adapter: two counts and the deal list.
 */
package de.zalmebex.android.core.services.deals

import results.CountedResults
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HotelDeals(
    @Json(name = "dealsTotalCount") val totalCount: Int? = null,
    @Json(name = "dealsFilteredCount") val filteredCount: Int? = null,
    @Json(name = "deals") val items: List<HotelDeal>? = null
) : CountedResults() {
    /**
     * Reports the filtered count, not the total; null if absent.
     */
    override fun resultCount(): Int? {
        return this.filteredCount
    }
}
