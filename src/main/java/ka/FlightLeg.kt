package ka

import app.flight.data.Airline2
import app.flight.data.Airport
import java.util.Date

/** One leg of a package flight. */
interface FlightLeg {
    var flightNumber: String
    var airline: Airline2?
    var airlineId: String
    var flightDuration: String
    var stopDuration: String?
    var airportStart: Airport?
    var airportStartIata: String
    var startDate: Date?
    var airportArrival: Airport?
    var airportArrivalIata: String
    var arrivalDate: Date?
}
