/*
 * Holds one image path together with its shopId.
 */
package de.zalmebex.android.hotelkit.models.search

data class Image(

    val shopId: Int,
    val path: String
)
