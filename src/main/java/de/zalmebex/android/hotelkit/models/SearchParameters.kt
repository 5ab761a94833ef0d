package de.zalmebex.android.hotelkit.models

import java.io.Serializable
import java.util.Objects

import org.joda.time.Days
import org.joda.time.LocalDateTime

import util.DateUtils

/**
 * equals and hashCode below are hand-written and ignore isAutoSearch.
 */
data class SearchParameters(
    /**
     * Number of rooms requested
     */
    var numberRooms: Int = 0,

    /**
     * Number of adults requested
     */
    var numberAdults: Int = 0,

    /**
     * Children requested
     */
    var children: List<Int> = listOf(),

    /**
     * Location for the search request
     */
    var location: Location = Location(),

    /**
     * Arrival date specified
     */
    var checkIn: LocalDateTime,

    /**
     * Departure date specified
     */
    var checkOut: LocalDateTime,

    var startAirportIata: String? = null,

    var isAutoSearch: Boolean = false
) : Serializable {

    /**
     * The copy keeps the same children list and rebuilds location via Location(...). It resets
     * startAirportIata to null and isAutoSearch to false.
     */
    constructor(params: SearchParameters) : this(
        params.numberRooms,
        params.numberAdults,
        params.children,
        Location(params.location),
        params.checkIn,
        params.checkOut,
        null,
        false
    )

    /**
     * Calculates the number of nights, which are between [.checkIn] and [.checkOut].
     *
     * @return the number of nights between the two specified dates
     */
    val numberNights: Int
        get() {
            val arrivalDate = DateUtils.toDate(checkIn)
            val departureDate = DateUtils.toDate(checkOut)
            // Counts whole days. Check-in on the 1st and check-out on the 4th gives 3. A check-out
            // before check-in gives a negative count.
            return Days.daysBetween(arrivalDate, departureDate).days
        }

    /**
     * Calculates the number of guests. This includes adult and child guests.
     *
     * @return number of adults plus number of children
     */
    val numberOfGuests: Int
        get() {
            // Two adults and a two-entry children list give 4 guests.
            return numberAdults + children.size
        }

    /**
     * Sets the arrival date from a string of the form day.month.year.
     *
     * @param arrival string which contains the dot separated parts
     */
    fun setArrivalSeparatedByDots(arrival: String) {
        // Input without a dot leaves checkIn unchanged.
        if (!arrival.contains(".")) {
            return
        }
        val parts = arrival.split(".")
        // Fewer than three parts also leaves checkIn unchanged. Parts after the third are ignored.
        if (parts.size < 3) {
            return
        }
        // Non-numeric parts throw NumberFormatException. Joda rejects an out-of-range month or
        // day. The time becomes midnight.
        val year = parts[2].toInt()
        val month = parts[1].toInt()
        val day = parts[0].toInt()
        checkIn = LocalDateTime(year, month, day, 0, 0, 0)
    }

    /**
     * Sets the arrival date from a string of the form year-month-day.
     *
     * @param separatedString string which contains separated parts
     */
    fun setCheckInSeparatedByLine(separatedString: String?) {
        // Null or dash-free input leaves checkIn unchanged.
        if (separatedString == null || !separatedString.contains("-")) {
            return
        }
        // Input needs at least three dash-separated numbers, year first, or indexing throws.
        val parts = separatedString.split("-")
        val year = parts[0].toInt()
        val month = parts[1].toInt()
        val day = parts[2].toInt()
        checkIn = LocalDateTime(year, month, day, 0, 0, 0)
    }

    /**
     * Sets the departure date from a string of the form year-month-day.
     *
     * @param separatedString string which contains separated parts
     */
    fun setCheckOutSeparatedByLine(separatedString: String?) {
        // Same rules as setCheckInSeparatedByLine, applied to checkOut.
        if (separatedString == null || !separatedString.contains("-")) {
            return
        }
        val parts = separatedString.split("-")
        val year = parts[0].toInt()
        val month = parts[1].toInt()
        val day = parts[2].toInt()
        checkOut = LocalDateTime(year, month, day, 0, 0, 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The class must match exactly, so subclass instances never compare equal.
        if (other == null || SearchParameters::class.java != other.javaClass) {
            return false
        }
        val that = other as SearchParameters
        // An auto search equals a manual one with the same values.
        return numberRooms == that.numberRooms && numberAdults == that.numberAdults && children == that.children && location == that.location && checkIn == that.checkIn && checkOut == that.checkOut && startAirportIata == that.startAirportIata
    }

    override fun hashCode(): Int {
        return Objects.hash(
            numberRooms, numberAdults, children, location.hashCode(), checkIn, checkOut, startAirportIata
        )
    }

    override fun toString(): String {
        return "SearchParameters{" +
                "numberRooms=" + numberRooms +
                ", numberAdults=" + numberAdults +
                ", numberChildren=" + children +
                ", location=" + location +
                ", arrival=" + checkIn +
                ", departure=" + checkOut +
                ", startAirportIata=" + startAirportIata +
                '}'
    }

    companion object {
        /**
         * The location type is always CITY, whatever the form held, and the result is flagged as
         * an auto search.
         */
        fun from(searchFormData: SearchParameters): SearchParameters {
            val locationSearched = Location()
            locationSearched.type = Location.Type.CITY
            locationSearched.latitude = searchFormData.location.latitude
            locationSearched.longitude = searchFormData.location.longitude
            locationSearched.id = searchFormData.location.id
            locationSearched.districtId = searchFormData.location.districtId
            locationSearched.name = searchFormData.location.name
            locationSearched.city = searchFormData.location.city
            locationSearched.cityId = searchFormData.location.cityId
            locationSearched.country = searchFormData.location.country
            locationSearched.countryCode = searchFormData.location.countryCode
            locationSearched.region = searchFormData.location.region
            return SearchParameters(
                searchFormData.numberRooms,
                searchFormData.numberAdults,
                searchFormData.children,
                locationSearched,
                searchFormData.checkIn,
                searchFormData.checkOut,
                searchFormData.startAirportIata,
                true
            )
        }
    }

}
