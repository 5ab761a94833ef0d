/*
 * Bundles one hotel's fields and nested models; only rating may be null, and copy() shares the
 * three mutable ArrayLists.
 */
package de.zalmebex.android.hotelkit.models.websocket

data class HotelDetails(
    val id: Int,
    val popularity: Int,
    val name: String,
    val accommodationType: String,
    val language: String,
    val stars: Int,
    val location: Location,
    val images: ArrayList<Image>,
    val parentLocation: ParentLocation,
    val attributes: ArrayList<Attribute>,
    val rating: Rating?,
    val tags: ArrayList<Tag>
)
