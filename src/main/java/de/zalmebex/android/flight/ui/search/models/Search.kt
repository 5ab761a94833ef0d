/*
 * Holds one flight search: passenger counts, flight type, comfort class, outbound airports and
 * date, and an optional return leg, followed by mutable state such as id, cheapest price,
 * saved/completed flags, timestamps and price-alert data. Only the eleven constructor properties
 * define equality and the hash, so two searches with the same query but different ids, prices or
 * flags compare equal. All eleven are var, so changing any of them changes the hash of an instance
 * already held in a hash-based set or map.
 */
package de.zalmebex.android.flight.ui.search.models

import app.comfort.ComfortClass
import java.io.Serializable
import java.util.Date

/**
 * a search for flight results
 */
class Search(

        /**
         * number of adults
         */
        @JvmField var numberOfAdults: Int,

        /**
         * number of children
         */
        @JvmField var numberOfChildren: Int,

        /**
         * number of infants
         */
        @JvmField var numberOfInfants: Int,

        /**
         * see [FlightType]
         */
        @JvmField var flightType: FlightType,

        /** comfort class */
        @JvmField var comfortClass: ComfortClass,

        /**
         * start airport iata
         */
        @JvmField var outboundAirportStartIata: String,

        /**
         * arrival airport iata
         */
        @JvmField var outboundAirportArrivalIata: String,

        /**
         * start date
         */
        @JvmField var outboundStartDate: Date,

        /**
         * start airport iata for return leg
         */
        @JvmField var returnAirportStartIata: String?,

        /**
         * arrival airport iata for return leg
         */
        @JvmField var returnAirportArrivalIata: String?,

        /**
         * start date of return leg
         */
        @JvmField var returnStartDate: Date?

) : Serializable {

    /**
     * This and isArchived are the only body properties that toString leaves out.
     */
    @JvmField var lastSearchedAt: Date? = null

    /**
     * Stays null until assigned from outside, and it is not part of equals, so it cannot tell
     * apart two searches with the same query.
     */
    @JvmField var id: Long? = null

    @JvmField var cheapestPrice: Double = 0.0

    @JvmField var isArchived: Boolean = false
    @JvmField var tinyId: String? = null

    /**
     * true if search is saved
     */
    @JvmField var isSaved: Boolean = false

    /**
     * true if search is completed
     */
    @JvmField var isCompleted: Boolean = false

    @JvmField var createdAt: Date? = null

    @JvmField var updatedAt: Date? = null

    @JvmField var priceAlertId: String? = null
    @JvmField var referencePrice: Double? = null
    @JvmField var lastHistoryPrice: Double? = null
    @JvmField var historyPriceUpdatedAt: Date? = null

    /**
     * A null or empty priceAlertId both count as no alert, so clearing an alert can be done with
     * either value.
     */
    fun hasPriceAlert(): Boolean {
        return !priceAlertId.isNullOrEmpty()
    }

    /**
     * Depends on flightType alone, not on returnStartDate being null; a ONEWAY search whose return
     * fields are still set reports true.
     */
    val isOneWay: Boolean
        get() = flightType == FlightType.ONEWAY

    /**
     * Unlike equals, this includes most body state (id, prices, flags, timestamps), so two equal
     * searches can print differently.
     */
    override fun toString(): String {
        return "Search(numberOfAdults=$numberOfAdults, numberOfChildren=$numberOfChildren, numberOfInfants=$numberOfInfants, flightType=$flightType, comfortClass=$comfortClass, outboundAirportStartIata=$outboundAirportStartIata, outboundAirportArrivalIata=$outboundAirportArrivalIata, outboundStartDate=$outboundStartDate, returnAirportStartIata=$returnAirportStartIata, returnAirportArrivalIata=$returnAirportArrivalIata, returnStartDate=$returnStartDate, id=$id, cheapestPrice=$cheapestPrice, tinyId=$tinyId, isSaved=$isSaved, isCompleted=$isCompleted, createdAt=$createdAt, updatedAt=$updatedAt, priceAlertId=$priceAlertId, referencePrice=$referencePrice, lastHistoryPrice=$lastHistoryPrice, historyPriceUpdatedAt=$historyPriceUpdatedAt)"
    }

    /**
     * Uses exactly the fields that equals compares, in the same order; each null return field adds
     * 0.
     */
    override fun hashCode(): Int {
        var result = numberOfAdults.hashCode()
        result = 31 * result + numberOfChildren.hashCode()
        result = 31 * result + numberOfInfants.hashCode()
        result = 31 * result + flightType.hashCode()
        result = 31 * result + comfortClass.hashCode()
        result = 31 * result + outboundAirportStartIata.hashCode()
        result = 31 * result + outboundAirportArrivalIata.hashCode()
        result = 31 * result + outboundStartDate.hashCode()
        result = 31 * result + (returnAirportStartIata?.hashCode() ?: 0)
        result = 31 * result + (returnAirportArrivalIata?.hashCode() ?: 0)
        result = 31 * result + (returnStartDate?.hashCode() ?: 0)
        return result
    }

    /**
     * Query-only comparison: id, saved state and prices are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Search) return false

        if (numberOfAdults != other.numberOfAdults) return false
        if (numberOfChildren != other.numberOfChildren) return false
        if (numberOfInfants != other.numberOfInfants) return false
        if (flightType != other.flightType) return false
        if (comfortClass != other.comfortClass) return false
        if (outboundAirportStartIata != other.outboundAirportStartIata) return false
        if (outboundAirportArrivalIata != other.outboundAirportArrivalIata) return false
        if (outboundStartDate != other.outboundStartDate) return false
        if (returnAirportStartIata != other.returnAirportStartIata) return false
        if (returnAirportArrivalIata != other.returnAirportArrivalIata) return false
        if (returnStartDate != other.returnStartDate) return false

        return true
    }
}
