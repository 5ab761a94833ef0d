/*
 * Holds one named attribute with an integer id and integer value; equality compares all three.
 */
package de.zalmebex.android.hotelkit.models.websocket

data class Attribute(
    val id: Int,
    val name: String,
    val value: Int
)
