/*
 * Two offer kinds; renaming a constant changes the string that name() returns.
 */
package de.zalmebex.android.hotelkit.models.websocket

enum class OfferType {
    STANDARD,
    DIRECT
}
