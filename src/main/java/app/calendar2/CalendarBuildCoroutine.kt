/*
 * Rebuilds the price calendar for the current search. It clears the posted grid on cache.main,
 * builds the search, and loads the direct-flight dates for each direction. It then refills
 * viewModel.gridItems, while holding the view model's lock, with one item per day for twelve
 * months starting at the first of this month. Each item gets a past, present or future state,
 * direct-flight flags and a highlight taken from the search dates. The same list is then handed to
 * the one-way or round-trip price loader, which fills in prices and posts the grid.
 */
package app.calendar2

import app.calendar.DayHighlight
import app.calendar.DayState
import app.calendar.CalendarDayItem as GridCalendarItem
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.models.FlightType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime

/**
 * Builds the calendar grid for the next twelve months and loads the prices for it.
 */
class CalendarBuildCoroutine(
    private val viewModel: CalendarViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The null stays in place until a price loader posts the rebuilt list, so the old grid is
        // not shown while the rebuild runs.
        withContext(viewModel.cache.main) {
            viewModel.outboundLiveData.value = null
        }
        val baseContext = viewModel.application.baseContext
        val search = viewModel.searchRepository.buildSearch(baseContext)
        viewModel.outboundDates = viewModel.priceRepository.loadDirectFlights(search.outboundAirportStartIata, search.outboundAirportArrivalIata)
        // Return dates come from the same airport pair with start and arrival swapped.
        viewModel.returnDates = viewModel.priceRepository.loadDirectFlights(search.outboundAirportArrivalIata, search.outboundAirportStartIata)
        viewModel.gridItems.clear()
        viewModel.outboundPrices = null
        viewModel.returnPrices = null
        val items = viewModel.gridItems
        synchronized(viewModel) {
            // Today is set to midnight so that equality and isBefore compare whole days with the
            // midnight day dates below.
            val today = LocalDateTime.now().withTime(0, 0, 0, 0)
            val firstOfMonth = today.withDayOfMonth(1)
            for (month in 0 until 12) {
                val monthStart = firstOfMonth.plusMonths(month)
                // The month length comes from the maximum day of the month, for example 29 for
                // February in a leap year, so days 0 to 28 are added.
                val daysInMonth = monthStart.dayOfMonth().maximumValue
                // these values are computed but not used
                monthStart.dayOfWeek
                monthStart.plusMonths(1).dayOfWeek
                monthStart.toString(viewModel.application.getString(R.string.calendar_build_coroutine))
                for (day in 0 until daysInMonth) {
                    val date = monthStart.plusDays(day).withTime(0, 0, 0, 0)
                    var dayState = DayState.FUTURE
                    if (date == today) {
                        dayState = DayState.PRESENT
                    } else if (date.isBefore(today)) {
                        dayState = DayState.PAST
                    }
                    // contains uses full LocalDateTime equality, so a loaded date only flags a day
                    // when it is also at midnight.
                    val dayItem = GridCalendarItem(
                        date,
                        dayState,
                        viewModel.outboundDates?.contains(date) ?: false,
                        viewModel.returnDates?.contains(date) ?: false,
                        0
                    )
                    val outboundDate = LocalDateTime(search.outboundStartDate)
                    val outboundDay = outboundDate.withTime(0, 0, 0, 0)
                    if (date == outboundDay) {
                        // In a one-way search the outbound day alone is shown as BOTH.
                        dayItem.state = if (search.flightType == FlightType.ONEWAY) DayHighlight.BOTH else DayHighlight.OUTBOUND
                    }
                    val returnStartDate = search.returnStartDate
                    if (returnStartDate != null) {
                        val returnDate = LocalDateTime(returnStartDate)
                        val returnDay = returnDate.withTime(0, 0, 0, 0)
                        if (date == returnDay) {
                            // BOTH applies only when the two stored Date values are the same
                            // instant, not merely the same day.
                            dayItem.state = if (returnStartDate == search.outboundStartDate) DayHighlight.BOTH else DayHighlight.RETURN
                        } else if (date.isAfter(outboundDate) && date.isBefore(returnDate)) {
                            dayItem.state = DayHighlight.SPAN
                        }
                    }
                    items.add(dayItem)
                }
            }
        }
        // Prices load after the lock is released and write into the same items list.
        if (search.isOneWay) {
            viewModel.loadOneWayPrices(search, items)
        } else {
            viewModel.loadRoundTripPrices(search, items)
        }
    }
}
