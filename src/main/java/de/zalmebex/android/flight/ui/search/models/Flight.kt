/*
 * Holds one search result: an outbound leg that is always set, a return leg whose fields are all
 * nullable, and price, note, CO2 and favourite state assigned after construction. equals, hashCode
 * and toString all walk the constructor properties in declaration order and ignore every property
 * declared in the body. hashCode reads the var properties cheapestOfferId, outboundStopsDuration
 * and returnStopsDuration, so assigning one of them changes the hash of an instance already held
 * in a hash-based set or map.
 */
package de.zalmebex.android.flight.ui.search.models

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * a flight for a search
 */
class Flight(

        /** small cluster key */
        @JvmField val clusterKeySmall: String,

        /** id of search this flight belongs to */
        @JvmField val searchId: Long?,

        /** id of the cheapest offer */
        @JvmField var cheapestOfferId: Long?,

        /**
         * start airport iata
         */
        @JvmField val outboundStartAirportIata: String,

        /**
         * start date
         */
        @JvmField val outboundStartDate: Date,

        /** start time */
        @JvmField val outboundStartTime: Long,

        /**
         * id of the carrier
         */
        @JvmField val outboundAirlineId: String,

        @JvmField val outboundDuration: Long,

        @JvmField val outboundArrivalAirportIata: String,

        @JvmField val outboundArrivalDate: Date,

        /** arrival time */
        @JvmField val outboundArrivalTime: Long,

        /**
         * number of stops
         */
        @JvmField val outboundStops: Int,

        @JvmField var outboundStopsDuration: Long?,

        /** number of carriers used */
        @JvmField val outboundAirlinesCount: Int,

        /**
         * start airport iata for return leg. null for one-way
         */
        @JvmField val returnStartAirportIata: String?,
        @JvmField val returnStartDate: Date?,
        @JvmField val returnStartTime: Long?,
        @JvmField val returnAirlineId: String?,
        @JvmField val returnDuration: Long?,
        @JvmField val returnArrivalAirportIata: String?,
        @JvmField val returnArrivalDate: Date?,
        @JvmField val returnArrivalTime: Long?,
        @JvmField val returnStops: Int?,
        @JvmField var returnStopsDuration: Long?,
        @JvmField val returnAirlinesCount: Int?,

        @JvmField val co2Emission: Double?

) : Serializable {

    /**
     * Neither this nor any other property declared in the class body is part of equals, hashCode
     * or toString, so two flights that differ only in id, price, note or favourite flag compare
     * equal.
     */
    @JvmField var flightId: Long? = null

    @JvmField var isRefundable: Boolean = false

    /** the price */
    @JvmField var priceAmount: Double = 0.0

    @JvmField var priceDelta: Double? = null

    @JvmField var totalDuration: Long = 0

    @JvmField var note: String? = null

    @JvmField var co2Reference: Double? = null
    @JvmField var co2Average: Double? = null

    @JvmField var lastUpdatedAt: Date? = null
    @JvmField var isFavorite: Boolean = false

    /**
     * number of stops of outbound leg
     */
    @JvmField var stopsCount: Int? = null

    /**
     * number of stops of return leg
     */
    @JvmField var returnStopsCount: Int? = null

    /**
     * Each instance owns its own formatter, and it is serialized along with the flight.
     * SimpleDateFormat is not thread-safe, so formatting through one Flight from several threads
     * needs outside synchronisation. Locale.US with the 24-hour pattern keeps ASCII digits and no
     * AM/PM marker whatever the device locale is.
     */
    @JvmField val timeFormat = SimpleDateFormat("HH:mm", Locale.US)

    /**
     * Both a null note and an empty string count as no note.
     */
    fun hasNote(): Boolean {
        return !note.isNullOrEmpty()
    }

    /** true if no leg has stops */
    val isOneWay: Boolean
        get() = if (returnStartDate == null) {
            // With no return date only the outbound stops are checked, so a flight with
            // returnStops set but no returnStartDate still counts.
            outboundStops == 0
        } else {
            // With a return date, a null returnStops gives false: outboundStops 0, returnStops
            // null gives false, while 0 and 0 gives true.
            returnStops != null && returnStops == 0 && outboundStops == 0
        }

    /**
     * Standard 31-multiplier chain over the same fields that equals compares, so equal flights get
     * equal hashes. A null field adds 0, and Int fields are added directly rather than through
     * hashCode().
     */
    override fun hashCode(): Int {
        var result = clusterKeySmall.hashCode()
        result = 31 * result + (searchId?.hashCode() ?: 0)
        result = 31 * result + (cheapestOfferId?.hashCode() ?: 0)
        result = 31 * result + outboundStartAirportIata.hashCode()
        result = 31 * result + outboundStartDate.hashCode()
        result = 31 * result + outboundStartTime.hashCode()
        result = 31 * result + outboundAirlineId.hashCode()
        result = 31 * result + outboundDuration.hashCode()
        result = 31 * result + outboundArrivalAirportIata.hashCode()
        result = 31 * result + outboundArrivalDate.hashCode()
        result = 31 * result + outboundArrivalTime.hashCode()
        result = 31 * result + outboundStops
        result = 31 * result + (outboundStopsDuration?.hashCode() ?: 0)
        result = 31 * result + outboundAirlinesCount
        result = 31 * result + (returnStartAirportIata?.hashCode() ?: 0)
        result = 31 * result + (returnStartDate?.hashCode() ?: 0)
        result = 31 * result + (returnStartTime?.hashCode() ?: 0)
        result = 31 * result + (returnAirlineId?.hashCode() ?: 0)
        result = 31 * result + (returnDuration?.hashCode() ?: 0)
        result = 31 * result + (returnArrivalAirportIata?.hashCode() ?: 0)
        result = 31 * result + (returnArrivalDate?.hashCode() ?: 0)
        result = 31 * result + (returnArrivalTime?.hashCode() ?: 0)
        result = 31 * result + (returnStops?.hashCode() ?: 0)
        result = 31 * result + (returnStopsDuration?.hashCode() ?: 0)
        result = 31 * result + (returnAirlinesCount?.hashCode() ?: 0)
        result = 31 * result + (co2Emission?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares the constructor properties one by one and stops at the first difference. Date
     * fields compare by their millisecond value, not by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Flight) return false

        if (clusterKeySmall != other.clusterKeySmall) return false
        if (searchId != other.searchId) return false
        if (cheapestOfferId != other.cheapestOfferId) return false
        if (outboundStartAirportIata != other.outboundStartAirportIata) return false
        if (outboundStartDate != other.outboundStartDate) return false
        if (outboundStartTime != other.outboundStartTime) return false
        if (outboundAirlineId != other.outboundAirlineId) return false
        if (outboundDuration != other.outboundDuration) return false
        if (outboundArrivalAirportIata != other.outboundArrivalAirportIata) return false
        if (outboundArrivalDate != other.outboundArrivalDate) return false
        if (outboundArrivalTime != other.outboundArrivalTime) return false
        if (outboundStops != other.outboundStops) return false
        if (outboundStopsDuration != other.outboundStopsDuration) return false
        if (outboundAirlinesCount != other.outboundAirlinesCount) return false
        if (returnStartAirportIata != other.returnStartAirportIata) return false
        if (returnStartDate != other.returnStartDate) return false
        if (returnStartTime != other.returnStartTime) return false
        if (returnAirlineId != other.returnAirlineId) return false
        if (returnDuration != other.returnDuration) return false
        if (returnArrivalAirportIata != other.returnArrivalAirportIata) return false
        if (returnArrivalDate != other.returnArrivalDate) return false
        if (returnArrivalTime != other.returnArrivalTime) return false
        if (returnStops != other.returnStops) return false
        if (returnStopsDuration != other.returnStopsDuration) return false
        if (returnAirlinesCount != other.returnAirlinesCount) return false
        if (co2Emission != other.co2Emission) return false

        return true
    }

    /**
     * Like equals, this lists only constructor properties, so price, note, flightId and the
     * favourite flag never show up in logs.
     */
    override fun toString(): String {
        return "Flight(clusterKeySmall=$clusterKeySmall, searchId=$searchId, cheapestOfferId=$cheapestOfferId, outboundStartAirportIata=$outboundStartAirportIata, outboundStartDate=$outboundStartDate, outboundStartTime=$outboundStartTime, outboundAirlineId=$outboundAirlineId, outboundDuration=$outboundDuration, outboundArrivalAirportIata=$outboundArrivalAirportIata, outboundArrivalDate=$outboundArrivalDate, outboundArrivalTime=$outboundArrivalTime, outboundStops=$outboundStops, outboundStopsDuration=$outboundStopsDuration, outboundAirlinesCount=$outboundAirlinesCount, returnStartAirportIata=$returnStartAirportIata, returnStartDate=$returnStartDate, returnStartTime=$returnStartTime, returnAirlineId=$returnAirlineId, returnDuration=$returnDuration, returnArrivalAirportIata=$returnArrivalAirportIata, returnArrivalDate=$returnArrivalDate, returnArrivalTime=$returnArrivalTime, returnStops=$returnStops, returnStopsDuration=$returnStopsDuration, returnAirlinesCount=$returnAirlinesCount, co2Emission=$co2Emission)"
    }
}
