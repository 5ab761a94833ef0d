package de.zalmebex.android.hotelkit.models.packagebooking

import java.util.Date

import ka.a_2
import ka.b_2
import ka.c_2
import ka.e

/**
 * Airline and airport objects and dates may be null, but the IATA codes and airlineId are always
 * non-null strings.
 */
data class PackageFlightLeg(
    override var flightNumber: String,
    override var airline: a_2?,
    override var airlineId: String,
    override var flightDuration: String,
    override var stopDuration: String?,
    val comfortClass: c_2,
    override var airportStart: b_2?,
    override var airportStartIata: String,
    override var startDate: Date?,
    override var airportArrival: b_2?,
    override var airportArrivalIata: String,
    override var arrivalDate: Date?,
) : e
