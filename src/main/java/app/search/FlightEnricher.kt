package app.search

import android.location.Location
import android.location.LocationManager
import app.locale.ElapsedTimer
import app.log.d
import app.flight.data.Airport
import app.model.DateOption
import com.google.android.gms.maps.model.LatLng
import de.zalmebex.android.flight.ui.search.models.Flight
import de.zalmebex.android.flight.ui.search.models.Search
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.absoluteValue

/**
 * Every step returns or skips without writing when service is null.
 */
class FlightEnricher(
    private val service: SearchSession?,
) {
    suspend fun enrichFlights(search: Search) {
        "populate flights with additional info...".d()

        val flights = service?.searchFlights(search)
        // A null or empty result writes nothing, so stored flights keep their previous values.
        if (flights.isNullOrEmpty()) return

        // Must run before the loop below, which reads the priceDelta set here.
        flights.applyCheapestOffers()

        // A one-way flight counts as zero return time. This must run before the loop below reads
        // totalDuration.
        flights.forEach { flight ->
            flight.totalDuration = flight.outboundDuration + (flight.returnDuration ?: 0)
        }

        val airportHandler = service?.component?.dataComponent()
            ?.repository()
            ?.airportHandler()

        flights.forEach { flight ->
            val priceDelta = flight.priceDelta
            val startAirport = airportHandler?.findAirportByIata(flight.outboundStartAirportIata)
            val arrivalAirport: Airport? = airportHandler?.findAirportByIata(flight.outboundArrivalAirportIata)
            // If either airport is unknown, distance stays 0, which forces priceAmount to 0.
            val distance = if (startAirport == null || arrivalAirport == null) {
                0.0
            } else {
                val startLatLng = LatLng(startAirport.latitude, startAirport.longitude)
                val arrivalLatLng = LatLng(arrivalAirport.latitude, arrivalAirport.longitude)

                val src = Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = startLatLng.latitude
                    longitude = startLatLng.longitude
                }
                val dest = Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = arrivalLatLng.latitude
                    longitude = arrivalLatLng.longitude
                }
                // Straight-line distance in metres from the outbound start to the outbound arrival
                // airport, ignoring the return leg.
                src.distanceTo(dest).toDouble()
            }
            val duration = flight.totalDuration
            // average speed relative to the price, lowered by 2% per stop
            val priceAmount = if (priceDelta == null || distance <= 0 || duration <= 0) {
                0.0
            } else {
                // Milliseconds to hours, e.g. 7,200,000 ms is 2 hours.
                val hours = duration / 60 / 60 / 1000
                val km = distance / 1000
                val averageSpeed = km / hours
                val stops = flight.outboundStops + (flight.returnStops ?: 0)
                // For example, 2 stops give a factor of 0.96.
                val stopsDelta = 1 - 0.02 * stops
                // For example, 1,000 km in 2 h is 500 km/h; with a priceDelta of 100 and 1 stop
                // this gives 500 / 100 * 0.98 = 4.9.
                averageSpeed / priceDelta * stopsDelta
            }
            flight.priceAmount = priceAmount
        }

        service?.component?.dataComponent()
            ?.repository()
            ?.flightRepository()
            ?.insertFlights(flights)
    }

    suspend fun populateCo2Percentage(search: Search) {
        // The elapsed time is logged on both exit paths.
        val timer = ElapsedTimer().apply { startedAt = System.currentTimeMillis() }
        val flights = service?.searchFlights(search)
        if (flights.isNullOrEmpty()) {
            "stop populateFlightsWithCO2EmissionPercentage ${timer.elapsedMillis()} ms.".d()
            return
        }

        val flightsWithCO2Emission = flights.mapNotNull { it.co2Emission }
        val average = flightsWithCO2Emission.sum() / flightsWithCO2Emission.count()
        // Only flights below the average get a value, stored as a positive percent in stopsCount.
        // Others get null. With an average of 200, an emission of 150 gives -25%, stored as 25; an
        // emission of 250 gives null.
        flights.forEach { flight ->
            val co2Percentage =
                flight.co2Emission?.let { (it - average) / average }?.takeIf { r -> !r.isNaN() }
                    ?.times(100)?.toInt()
                    ?.takeIf { r -> r < 0 }?.absoluteValue
            flight.stopsCount = co2Percentage
        }
        service?.component?.dataComponent()?.repository()?.flightRepository()?.insertFlights(flights)
        "stop populateFlightsWithCO2EmissionPercentage ${timer.elapsedMillis()} ms.".d()
    }

    suspend fun populateAndSaveFlights(search: Search) {
        val flights = service?.searchFlights(search)

        if (flights.isNullOrEmpty()) return

        flights.applyCheapestOffers()

        service?.component?.dataComponent()?.repository()?.flightRepository()
            ?.insertFlights(flights)
    }

    suspend fun populateDateOptions(search: Search) {
        // Each callback must resume exactly once, because a second resume throws
        // IllegalStateException. A null session returns without writing.
        val dateOptionsSession = service?.let { session ->
            suspendCoroutine<DateOptionsSession?> { continuation ->
                session.requestDateOptionsSession { _, result -> continuation.resume(result) }
            }
        } ?: return

        val options = suspendCoroutine<List<DateOption>> { continuation ->
            dateOptionsSession.loadDateOptions(search) { _, result -> continuation.resume(result) }
        }
        if (options.isEmpty()) return

        val timeRangeDao = dateOptionsSession.component.dataComponent().repository().timeRangeDao()
        // Every option must carry an id, because a null id throws.
        options.forEach { option ->
            // 08:00 to 22:00, in ms since midnight
            val daytime = timeRangeDao.findCheapestInRange(option.id!!, 28800000, 79200000)
            option.daytimeReference = daytime?.reference
            // whole day, 00:00 to 23:59
            val anyTime = timeRangeDao.findCheapestInRange(option.id!!, 0, 86340000)
            option.anyTimeReference = anyTime?.reference
            // The daytime price is preferred; the any-time price is used only when no daytime row
            // is found.
            option.lowestPrice = daytime?.price ?: anyTime?.price
        }

        service?.component?.dataComponent()?.repository()?.dateOptionDao()?.insertAll(options)
    }

    /**
     * Flights without a flightId are left untouched. For the others, priceDelta and
     * cheapestOfferId are overwritten, becoming null when no offer exists.
     */
    private fun List<Flight>.applyCheapestOffers() {
        val session = service ?: return
        forEach { flight ->
            val flightId = flight.flightId ?: return@forEach

            val cheapestOffer = session.component.dataComponent()
                .repository()
                .offerDao()
                .getCheapestOfferByFlightId(flightId)

            flight.priceDelta = cheapestOffer?.totalPrice
            flight.cheapestOfferId = cheapestOffer?.bookingRef

            val co2Average = flight.co2Average
            val cheapestPrice = cheapestOffer?.totalPrice

            if (co2Average == null || cheapestPrice == null) return@forEach

            // co2Average is only ever lowered, and the timestamp changes only when it is.
            if (flight.hasNote() && cheapestPrice < co2Average) {
                flight.co2Average = cheapestPrice
                flight.lastUpdatedAt = Date()
            }
        }
    }
}
