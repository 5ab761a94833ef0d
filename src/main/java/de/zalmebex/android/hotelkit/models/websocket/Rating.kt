/*
 * Pairs an overall rating value with the number of reviews behind it.
 */
package de.zalmebex.android.hotelkit.models.websocket

data class Rating(
    val overallRating: Int,
    val numberOfReviews: Int
)
