/*
 * Holds an accommodation's id, name, stars, images, ratings and location, with defaults for every
 * field, so it can be built without arguments.
 */
package de.zalmebex.android.hotelkit.models

import de.zalmebex.android.hotelkit.models.details.Images
import de.zalmebex.android.hotelkit.models.details.Location
import de.zalmebex.android.hotelkit.models.details.Ratings

data class AccommodationDetailsMap(
    val id: Int = 0,
    val name: String? = null,
    val stars: Int = 0,
    val images: List<Images>? = null,
    val ratings: Ratings? = null,
    val location: Location? = null
) {
    /**
     * Prints each field inside braces, with name in quotes; a null name prints as 'null'.
     */
    override fun toString(): String {
        return "AccommodationDetailsMap{id=$id, name='$name', stars=$stars, images=$images, ratings=$ratings, location=$location}"
    }
}
