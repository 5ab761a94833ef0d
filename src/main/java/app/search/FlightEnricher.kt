/*
 * Loads a search's flights through the view model, fills in derived fields and writes the flights
 * back with insertFlights. applyCheapestOffers is the shared first step: it sets each flight's
 * price and offer reference from the cheapest stored offer. enrichFlights then computes total
 * duration, airport-to-airport distance and a speed-per-price score. populateCo2Percentage stores
 * how far each flight's CO2 lies below the average, while populateAndSaveFlights only applies the
 * offers. Each method returns early when no flights come back.
 */
package app.search

import android.location.Location
import android.location.LocationManager
import app.locale.ElapsedTimer
import app.logging.Logger2
import app.flight.data.Airport
import com.google.android.gms.maps.model.LatLng
import de.zalmebex.android.flight.ui.search.models.Flight
import de.zalmebex.android.flight.ui.search.models.Search
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.absoluteValue

class FlightEnricher(
    private val service: FlightSearchViewModel?,
) {
    /**
     * Order matters here: priceDelta must come from applyCheapestOffers, and totalDuration must be
     * summed before the score loop reads both.
     */
    suspend fun enrichFlights(search: Search) {
        Logger2.debug("populate flights with additional info...")

        val flights = service?.searchFlights(search) as List<Flight>?
        if (flights.isNullOrEmpty()) return

        flights.applyCheapestOffers()

        // A null returnDuration counts as 0, so totalDuration then equals outboundDuration.
        flights.forEach { flight ->
            flight.totalDuration = flight.outboundDuration + (flight.returnDuration ?: 0)
        }

        // This is null when the view model is null; every airport lookup then yields null and each
        // distance falls back to 0.0.
        val airportHandler = service?.flightModel?.getDbHandler()
            ?.getDatabase()
            ?.getCityDao()

        flights.forEach { flight ->
            val priceDelta = flight.priceDelta
            val startAirport = airportHandler?.findAirportByIata(flight.outboundStartAirportIata)
            val arrivalAirport: Airport? = airportHandler?.findAirportByIata(flight.outboundArrivalAirportIata)
            // The distance covers only the outbound start and arrival airports, in meters as
            // returned by Location.distanceTo; a missing airport gives 0.0.
            val distance = if (startAirport == null || arrivalAirport == null) {
                0.0
            } else {
                val startLatLng = LatLng(startAirport.latitude.toDouble(), startAirport.longitude.toDouble())
                val arrivalLatLng = LatLng(arrivalAirport.latitude.toDouble(), arrivalAirport.longitude.toDouble())

                val src = Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = startLatLng.latitude
                    longitude = startLatLng.longitude
                }
                val dest = Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = arrivalLatLng.latitude
                    longitude = arrivalLatLng.longitude
                }
                src.distanceTo(dest).toDouble()
            }
            val duration = flight.totalDuration
            // average speed relative to the price, lowered by 2% per stop
            val priceAmount = if (priceDelta == null || distance <= 0 || duration <= 0) {
                // A missing price, zero distance or non-positive duration gives a score of 0.0
                // instead of a division by zero.
                0.0
            } else {
                // Duration is in milliseconds, so 7,200,000 ms gives 2 h. With 1,000,000 m (1000
                // km) the speed is 500 km/h, and for priceDelta 100 and one stop the score is 500
                // / 100 * 0.98 = 4.9.
                val hours = duration / 60.0 / 60 / 1000
                val km = distance / 1000
                val averageSpeed = km / hours
                val stops = flight.outboundStops + (flight.returnStops ?: 0)
                val stopsDelta = 1 - 0.02 * stops
                averageSpeed / priceDelta * stopsDelta
            }
            flight.priceAmount = priceAmount
        }

        service?.flightModel?.getDbHandler()
            ?.getDatabase()
            ?.getFlightDao()
            ?.insertFlights(flights)
    }

    /**
     * The elapsed time is logged on both the empty exit and the normal exit.
     */
    suspend fun populateCo2Percentage(search: Search) {
        val timer = ElapsedTimer().apply { startTimeMillis = System.currentTimeMillis() }
        val flights = service?.searchFlights(search) as List<Flight>?
        if (flights.isNullOrEmpty()) {
            Logger2.debug("stop populateFlightsWithCO2EmissionPercentage ${timer.elapsedMillis()} ms.")
            return
        }

        // Flights without co2Emission are left out, so count is the number of flights that have a
        // value.
        val flightsWithCO2Emission = flights.mapNotNull { it.co2Emission }
        val average = flightsWithCO2Emission.sum() / flightsWithCO2Emission.count()
        // Only flights below average keep a value, as a positive whole percent. With average 200,
        // emission 150 gives (150-200)/200 = -0.25, then -25, stored as 25. Emission 250 gives 25,
        // which fails r < 0 and stores null. A NaN ratio, as when average and emission are both 0,
        // also stores null.
        flights.forEach { flight ->
            val co2Percentage =
                flight.co2Emission?.let { (it - average) / average }?.takeIf { r -> !r.isNaN() }
                    ?.times(100)?.toInt()
                    ?.takeIf { r -> r < 0 }?.absoluteValue
            // The percentage is written into stopsCount, and a null result sets it to null.
            flight.stopsCount = co2Percentage
        }
        service?.flightModel?.getDbHandler()?.getDatabase()?.getFlightDao()?.insertFlights(flights)
        Logger2.debug("stop populateFlightsWithCO2EmissionPercentage ${timer.elapsedMillis()} ms.")
    }

    /**
     * Applies only the cheapest-offer fields and saves, without the duration, score or CO2 work of
     * the other methods.
     */
    suspend fun populateAndSaveFlights(search: Search) {
        val flights = service?.searchFlights(search) as List<Flight>?

        if (flights.isNullOrEmpty()) return

        flights.applyCheapestOffers()

        service?.flightModel?.getDbHandler()?.getDatabase()?.getFlightDao()
            ?.insertFlights(flights)
    }

    /**
     * Mutates the flights in place; each caller persists them afterwards.
     */
    private fun List<Flight>.applyCheapestOffers() {
        // With no view model, no flight is changed.
        val session = service ?: return
        forEach { flight ->
            val flightId = flight.flightId ?: return@forEach

            val cheapestOffer = session.flightModel.getDbHandler()
                .getDatabase()
                .getFlightOfferDao()
                .getCheapestOfferByFlightId(flightId)

            // When a flight has no offer, both fields are set to null, overwriting earlier values.
            flight.priceDelta = cheapestOffer?.totalPrice
            flight.cheapestOfferId = cheapestOffer?.bookingRef

            val co2Average = flight.co2Average
            val cheapestPrice = cheapestOffer?.totalPrice

            if (co2Average == null || cheapestPrice == null) return@forEach

            // co2Average is lowered to the cheapest price only when hasNote() is true and the
            // price is below it; lastUpdatedAt records that change.
            if (flight.hasNote() && cheapestPrice < co2Average) {
                flight.co2Average = cheapestPrice
                flight.lastUpdatedAt = Date()
            }
        }
    }
}
