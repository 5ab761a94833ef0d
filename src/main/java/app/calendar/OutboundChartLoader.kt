/*
 * Fills the shared prices map with outbound prices for the departure-to-arrival route, starting
 * from today. Mode 0 sends twelve two-way requests, one for today and one for the first day of
 * each of the next 11 months. Any other mode sends one one-way request for today. The requests run
 * one after another, because each fillPrices call suspends until its fetch returns, and a month
 * whose fetch fails is simply left out of the map.
 */
package app.calendar

import app.locale.AppUtilsKt.toEpochMillis
import org.joda.time.LocalDateTime
import price.preview.ChartDirection
import price.preview.ChartRepository
import price.preview.ChartRequest
import price.preview.CalendarChartType
import price.preview.TripType
import java.util.Date

internal class OutboundChartLoader(

    val departureIata: String,
    val arrivalIata: String,
    repository: ChartRepository,
    private val mode: Int
) : BaseChartLoader(repository) {

    suspend fun loadPrices() {

        when (mode) {

            0 -> loadOptionalPrices()

            else -> loadRegularPrices()
        }
    }

    private suspend fun loadOptionalPrices() {

        // Time is cleared to midnight, so every request date is the start of a day.
        val now = LocalDateTime.now().withTime(0, 0, 0, 0)
        val firstDay = Date(toEpochMillis(now))

        ChartRequest(
            fromAirportIata = departureIata,
            toAirportIata = arrivalIata,
            departureDate = firstDay,
            type = CalendarChartType.OPTIONAL_CHART,
            direction = ChartDirection.OUTBOUND,
            tripType = TripType.TWO_WAY
        ).let { fillPrices(prices, it) }

        val monthCount = 11

        // today first, then the first day of each following month
        for (index in 0 until monthCount) {

            // Example: if today is 15 March, index 0 gives 1 April and index 10 gives 1 February
            // of the next year.
            val date = now.plusMonths(index + 1).withDayOfMonth(1)
            val month = Date(toEpochMillis(date))

            ChartRequest(
                fromAirportIata = departureIata,
                toAirportIata = arrivalIata,
                departureDate = month,
                type = CalendarChartType.OPTIONAL_CHART,
                direction = ChartDirection.OUTBOUND,
                tripType = TripType.TWO_WAY
            ).let { fillPrices(prices, it) }
        }
    }

    /**
     * Sends only today's request, so prices for later dates come only from whatever that single
     * chart returns.
     */
    private suspend fun loadRegularPrices() {

        val now = LocalDateTime.now().withTime(0, 0, 0, 0)
        val firstDay = Date(toEpochMillis(now))

        ChartRequest(
            fromAirportIata = departureIata,
            toAirportIata = arrivalIata,
            departureDate = firstDay,
            type = CalendarChartType.OPTIONAL_CHART,
            direction = ChartDirection.OUTBOUND,
            tripType = TripType.ONE_WAY
        ).let { fillPrices(prices, it) }
    }
}
