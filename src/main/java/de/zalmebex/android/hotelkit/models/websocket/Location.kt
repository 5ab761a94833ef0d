/*
 * Coordinate pair stored as Float, giving less precision than the Double pair in Geo.
 */
package de.zalmebex.android.hotelkit.models.websocket

data class Location(
    val lat: Float,
    val lon: Float
)
