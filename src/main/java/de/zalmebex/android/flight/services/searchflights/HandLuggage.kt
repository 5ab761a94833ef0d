package de.zalmebex.android.flight.services.searchflights

import x4.o_2
import x4.s_2

/**
 * Every property defaults to null, so an object missing any key still builds. Several JSON names
 * differ from the property name, such as "size" for measures.
 */
@s_2(generateAdapter = true)
data class HandLuggage(
    @o_2(name = "iata") val airlineCode: String? = null,
    @o_2(name = "name") val airlineName: String? = null,
    @o_2(name = "clicks") val clicks: Int? = null,
    @o_2(name = "percentage") val percentage: Double? = null,
    @o_2(name = "flightClass") val flightClass: String? = null,
    @o_2(name = "size") val measures: String? = null,
    @o_2(name = "length") val length: Int? = null,
    @o_2(name = "height") val height: Int? = null,
    @o_2(name = "width") val width: Int? = null,
    @o_2(name = "sizeSum") val sizeSum: Int? = null,
    @o_2(name = "weight") val weight: Int? = null,
    @o_2(name = "url_de") val urlDE: String? = null,
    @o_2(name = "url_en") val urlEN: String? = null
)
