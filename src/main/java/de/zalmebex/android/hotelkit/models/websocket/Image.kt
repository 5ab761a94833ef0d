/*
 * Links an image URL to an integer shop id; equality compares both fields.
 */
package de.zalmebex.android.hotelkit.models.websocket

data class Image(
    val shopId: Int,
    val url: String
)
