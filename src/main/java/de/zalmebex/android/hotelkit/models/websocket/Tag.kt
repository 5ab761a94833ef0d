package de.zalmebex.android.hotelkit.models.websocket

/**
 * A feature of the hotel.
 */
data class Tag(
    val id: Int,
    val name: String
)
