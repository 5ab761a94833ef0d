/*
 * Maps a hotel id to its image list from JSON.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.Json

data class HotelImageUrl(
    @Json(name = "id") val hotelId: Int? = null,
    @Json(name = "images") val images: List<Image>? = null
)
