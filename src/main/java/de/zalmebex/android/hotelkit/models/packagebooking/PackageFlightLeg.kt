/*
 * Describes one flight leg for FlightLeg, with flight number, airline id and IATA codes as
 * non-null strings, while airline, airports and dates may be null.
 */
package de.zalmebex.android.hotelkit.models.packagebooking

import java.util.Date

import app.flight.data.Airline2
import app.flight.data.Airport
import app.comfort.ComfortClass
import ka.FlightLeg

data class PackageFlightLeg(
    override var flightNumber: String,
    override var airline: Airline2?,
    override var airlineId: String,
    override var flightDuration: String,
    override var stopDuration: String?,
    val comfortClass: ComfortClass,
    override var airportStart: Airport?,
    override var airportStartIata: String,
    override var startDate: Date?,
    override var airportArrival: Airport?,
    override var airportArrivalIata: String,
    override var arrivalDate: Date?,
) : FlightLeg
