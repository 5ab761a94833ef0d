/*
 * Fills the prices map with return-direction prices for arrival to departure, sending twelve
 * requests one after another. Each request is dated the last day of the current month or of one of
 * the next eleven months.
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

internal class ReturnChartLoader(

    val departureIata: String,
    val arrivalIata: String,
    repository: ChartRepository
) : BaseChartLoader(repository) {

    suspend fun loadPrices() {

        val monthCount = 12
        val now = LocalDateTime.now().withTime(0, 0, 0, 0)

        // last day of the current and each following month
        for (index in 0 until monthCount) {

            // Example: on 15 January, index 0 gives 31 January and index 1 gives the last day of
            // February, 28 or 29.
            val date = now.plusMonths(index).let { it.withDayOfMonth(it.dayOfMonth().maximumValue) }
            val month = Date(toEpochMillis(date))

            // The airports are swapped because the return leg flies from the arrival airport back
            // to the departure airport.
            ChartRequest(
                fromAirportIata = arrivalIata,
                toAirportIata = departureIata,
                departureDate = month,
                type = CalendarChartType.RETURN_CHART,
                direction = ChartDirection.RETURN,
                tripType = TripType.TWO_WAY
            ).let { fillPrices(prices, it) }
        }
    }
}
