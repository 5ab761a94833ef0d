/*
 * Maps type strings from the data to accommodation kinds, each of which has its own display name.
 */
package de.zalmebex.android.hotelkit.models.search

enum class AccommodationType(val typeName: String, val displayName: String = "hotel") {

    HOTEL(typeName = "hotel", displayName = "hotel"),
    HOLIDAY_FLAT(typeName = "ferienwohnung", displayName = "fewo"),
    VACATION_HOME(typeName = "ferienhaus", displayName = "ferienhaus"),
    HOSTEL(typeName = "hostel", displayName = "hostel");

    companion object {
        /**
         * Matches typeName ignoring case, so "Hostel" gives HOSTEL. Null or unknown input falls
         * back to HOTEL, and values() order decides which entry matches first.
         */
        fun accommodationTypeFrom(typeName: String?) : AccommodationType {
            return AccommodationType.values().firstOrNull { type ->
                typeName?.let { type.typeName.equals(typeName, ignoreCase = true) } ?: kotlin.run{ false }
            } ?: kotlin.run { HOTEL }
        }
    }
}
