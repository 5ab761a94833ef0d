/*
 * Holds one hotel deal as an immutable record that Moshi reads from and writes to JSON. Only
 * statisticSearchId must be supplied; every other property is nullable and defaults to null when
 * its key is absent.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use a generated adapter whose JSON keys are these property names, so
 * renaming a property also renames its key.
 */
@JsonClass(generateAdapter = true)
data class HotelDeal(
    val id: Int? = null,
    val statisticSearchId: String,
    val uniqueOfferId: String? = null,
    val hotelId: Int? = null,
    val hotelName: String? = null,
    val cityId: String? = null,
    val cityName: String? = null,
    val countryName: String? = null,
    val locationName: String? = null,
    val star: Int? = null,
    val rating: Float? = null,
    val arrival: String? = null,
    val departure: String? = null,
    val nights: Int? = null,
    val occupancy: Int? = null,
    val rooms: Int? = null,
    val beds: Int? = null,
    val breakfast: Boolean? = null,
    val storno: Boolean? = null,
    val offerTitle: String? = null,
    val adults: Int? = null,
    val children: Int? = null,
    val oldPrice: Double? = null,
    val countOldPrice: Double? = null,
    val newPrice: Double? = null,
    val percentSaving: Int? = null,
    val shopId: String? = null,
    val shopName: String? = null,
    val deal: String? = null,
    val prepayment: Boolean? = null,
    val board: String? = null,
    val site: String? = null,
    val currency: String? = null
)
