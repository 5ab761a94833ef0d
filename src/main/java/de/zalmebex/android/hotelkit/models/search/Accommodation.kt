/*
 * Holds one accommodation from search results, with its location, ratings, tags, images and
 * filters, and serves as a hotel list item. Equality is overridden so that two results compare by
 * content, while the hash uses only the id.
 */
package de.zalmebex.android.hotelkit.models.search

import de.zalmebex.android.hotelkit.models.HotelListItem

data class Accommodation(

    val id: Int,
    val name: String,
    val type: AccommodationType,
    val latitude: Double,
    val longitude: Double,
    val country: String?,
    val cityId: Int,
    val cityName: String?,
    val districtId: String,
    val distanceCenter: Int,
    val stars: Int,
    val rating: Int,
    val popularity: Int,
    val tags: List<String>,
    val images: List<Image>,
    val filters: List<Filter>,
    val hasPackageOffer: Boolean,
) : HotelListItem {

    /**
     * This class never assigns it, so it stays 0, and the private setter stops other code from
     * changing it.
     */
    override var listItemType: Int = 0
        private set

    // type and districtId are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means an instance of a subclass never equals a plain
        // Accommodation.
        if (javaClass != other?.javaClass) return false

        other as Accommodation

        if (id != other.id) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (stars != other.stars) return false
        if (rating != other.rating) return false
        if (popularity != other.popularity) return false
        if (country != other.country) return false
        if (cityId != other.cityId) return false
        if (cityName != other.cityName) return false
        if (name != other.name) return false
        if (distanceCenter != other.distanceCenter) return false
        if (tags != other.tags) return false
        if (images != other.images) return false
        if (filters != other.filters) return false
        return hasPackageOffer == other.hasPackageOffer
    }

    override fun hashCode(): Int {
        // Equal objects always share an id, so this stays consistent with equals. Entries with the
        // same id but different other fields still collide in hashing.
        return id
    }

    companion object {
        const val COUNTRY_NAME_GERMANY = "Deutschland"
    }
}
