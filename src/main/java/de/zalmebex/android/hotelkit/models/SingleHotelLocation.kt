package de.zalmebex.android.hotelkit.models

import java.io.Serializable

/** One hotel on the details map. */
data class SingleHotelLocation(
    val hotelName: String?,
    val latitude: Double,
    val longitude: Double
) : Serializable
