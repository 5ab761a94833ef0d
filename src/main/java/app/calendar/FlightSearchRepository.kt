/*
 * Fetches direct-flight dates and keeps one cached loader each for the optional outbound chart,
 * the outbound price list and the return chart. Each chart method builds and loads a new loader
 * only when none is cached or reload is true; otherwise it reuses the cached one with its original
 * airports. The optional and return charts then fill prices for the given date, while
 * loadPriceRequest returns its loader without filling.
 */
package app.calendar

import app.flight.FlightApi
import app.flight.lambda.FlightSettings
import org.joda.time.LocalDateTime
import price.preview.ChartDirection
import price.preview.ChartRepository
import price.preview.ChartRequest
import price.preview.CalendarChartType
import price.preview.TripType

class FlightSearchRepository {
    /**
     * Both lateinit services must be assigned before any load method runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pricePreview: ChartRepository
    lateinit var directFlightsService: FlightApi
    var flightDataSource: FlightSettings? = null
    internal var priceRequest: OutboundChartLoader? = null
    internal var optionalChartRequest: OutboundChartLoader? = null
    internal var returnChartRequest: ReturnChartLoader? = null

    suspend fun loadDirectFlights(departureIata: String, arrivalIata: String): List<LocalDateTime> {
        // Dates are requested up to one year from today's midnight.
        val now = LocalDateTime.now().withTime(0, 0, 0, 0)
        val oneYear = now.plusYears(1)
        return directFlightsService.fetchDates(departureIata, arrivalIata, oneYear)
    }

    suspend fun loadOptionalChart(departureIata: String, arrivalIata: String, date: LocalDateTime, reload: Boolean): BaseChartLoader {
        var currentRequest = optionalChartRequest
        if (currentRequest == null || reload) {
            val newRequest = OutboundChartLoader(departureIata, arrivalIata, pricePreview, 0)
            optionalChartRequest = newRequest
            newRequest.loadPrices()
        }
        // Uses the loader's own airports, not the arguments, so a cached loader keeps its first
        // route until reload is set.
        optionalChartRequest?.let { it ->
            val priceList = it.prices
            val chartRequest = ChartRequest(
                it.departureIata, it.arrivalIata, date.toDate(),
                CalendarChartType.OPTIONAL_CHART, ChartDirection.OUTBOUND, TripType.TWO_WAY
            )
            it.fillPrices(priceList, chartRequest)
        }
        return optionalChartRequest ?: DefaultCalendarState(pricePreview)
    }

    suspend fun loadPriceRequest(departureIata: String, arrivalIata: String, reload: Boolean): BaseChartLoader {
        var currentRequest = priceRequest
        if (currentRequest == null || reload) {
            // Same pattern as the optional chart, but with 1 instead of 0 and no price filling.
            val newRequest = OutboundChartLoader(departureIata, arrivalIata, pricePreview, 1)
            priceRequest = newRequest
            newRequest.loadPrices()
        }
        return priceRequest ?: DefaultCalendarState(pricePreview)
    }

    suspend fun loadReturnChart(departureIata: String, arrivalIata: String, date: LocalDateTime, reload: Boolean): BaseChartLoader {
        var currentRequest = returnChartRequest
        if (currentRequest == null || reload) {
            val newRequest = ReturnChartLoader(departureIata, arrivalIata, pricePreview)
            returnChartRequest = newRequest
            newRequest.loadPrices()
        }
        returnChartRequest?.let { it ->
            val priceList = it.prices
            // The loader's arrival airport is passed first and its departure second, matching the
            // RETURN direction.
            val chartRequest = ChartRequest(
                it.arrivalIata, it.departureIata, date.toDate(),
                CalendarChartType.RETURN_CHART, ChartDirection.RETURN, TripType.TWO_WAY
            )
            it.fillPrices(priceList, chartRequest)
        }
        return returnChartRequest ?: DefaultCalendarState(pricePreview)
    }
}
