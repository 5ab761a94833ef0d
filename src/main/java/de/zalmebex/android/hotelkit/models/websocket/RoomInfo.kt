package de.zalmebex.android.hotelkit.models.websocket

/**
 * The room that an offer books: both texts may be missing.
 */
data class RoomInfo(
    var name: String? = null,
    var description: String? = null
)
