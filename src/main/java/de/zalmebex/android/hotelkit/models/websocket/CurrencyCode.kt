/*
 * Pairs an origin and a destination currency string; equality compares both strings.
 */
package de.zalmebex.android.hotelkit.models.websocket

data class CurrencyCode(
    val origin: String,
    val destination: String
)
