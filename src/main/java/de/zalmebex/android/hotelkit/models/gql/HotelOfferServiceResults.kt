/*
 * Holds a hotel offer result's optional integer id, which is null unless given.
 */
package de.zalmebex.android.hotelkit.models.gql

data class HotelOfferServiceResults(
    val id: Int? = null
)
