package ka

import java.util.Date

/** The flight of a package: outbound always, return only on a round trip. */
interface Flight {
    var outboundStartDate: Date
    var outboundStops: Int
    var outboundDuration: Long
    var outboundArrivalDate: Date
    var returnStartDate: Date?
    var returnStops: Int?
    var returnDuration: Long?
    var returnArrivalDate: Date?

    fun isOnewayFlight(): Boolean
}
