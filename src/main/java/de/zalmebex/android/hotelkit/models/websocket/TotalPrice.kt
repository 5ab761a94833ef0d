/*
 * Bundles two float prices, named origin and destination, as one value.
 */
package de.zalmebex.android.hotelkit.models.websocket

data class TotalPrice(
        val origin: Float,
        val destination: Float
)
