/*
 * Holds a distance together with a list of locations, each described by id, typeId, name and type.
 */
package de.zalmebex.android.hotelkit.models.websocket

data class ParentLocation(
    val distance: Float,
    val locations: ArrayList<Location>
) {

    data class Location(
        val id: Int,
        val typeId: Int,
        val name: String,
        val type: String
    )

}
