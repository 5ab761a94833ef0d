/*
 * Models a package flight as required outbound data plus nullable return data, implementing
 * Flight.
 */
package de.zalmebex.android.hotelkit.models.packagebooking

import java.util.Date

import ka.Flight

import kotlin.Pair

data class PackageFlight (
    override var outboundStartDate: Date,
    override var outboundStops: Int,
    override var outboundDuration: Long,
    override var outboundArrivalDate: Date,
    override var returnStartDate: Date?,
    override var returnStops: Int?,
    override var returnDuration: Long?,
    override var returnArrivalDate: Date?,
    val flightRouteData: Pair<List<PackageFlightLeg>, List<PackageFlightLeg>>
) : Flight {
    /**
     * A flight counts as one-way exactly when returnStartDate is null; the other return fields are
     * not checked.
     */
    override fun isOnewayFlight() = returnStartDate == null
}
