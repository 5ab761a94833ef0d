/*
 * Immutable airport record with code, name, place identifiers, link and nested coordinates;
 * equality compares every field.
 */
package de.zalmebex.android.hotelkit.models.suggester

data class PackageStartAirport(
    val geo: Geo,
    val iata: String,
    val name: String,
    val placeId: Int,
    val placeType: String,
    val uri: String
) {
    /**
     * Coordinates are held as Double, unlike the Float pair in Location.
     */
    data class Geo(
        val lat: Double,
        val lon: Double
    )
}
