/*
 * Rebuilds model.dayItems as a Monday-first seven-column grid covering twelve months from the
 * first of the current month, using the search from model.searchRepository and the direct-flight
 * dates from model.settingsProvider. Each month adds a title, leading empty cells, one item per
 * day and trailing empty cells, and ReturnCalendarUpdate then runs on the main dispatcher.
 */
package app.calendar

import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.models.FlightType
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime

internal class BuildCalendarCoroutine(
    private val model: DateSelectionViewModel
) {
    suspend operator fun invoke() {
        val context = model.application.baseContext
        val search = model.searchRepository.buildSearch(context)
        val departureIata = search.outboundAirportStartIata
        val arrivalIata = search.outboundAirportArrivalIata
        val directFlights = model.settingsProvider.loadDirectFlights(departureIata, arrivalIata)
        val titleFormat = context.getString(R.string.calendar_title)
        model.dayItems.clear()
        model.dayItems.addAll(run {
            val months = mutableListOf<CalendarItem>()
            // Today at midnight; each day is truncated the same way before comparing, so the time
            // of day never changes a day's state.
            val now = LocalDateTime.now().withTime(0, 0, 0, 0)
            val startDate = now.withDayOfMonth(1)
            repeat(12) {
                val month = startDate.plusMonths(it)
                val numberOfDays = month.dayOfMonth().maximumValue
                // Joda numbers Monday 1 to Sunday 7, so a month starting on a Wednesday gets two
                // leading empty cells.
                val dow1 = month.dayOfWeek - 1
                val dow2 = month.plusMonths(1).dayOfWeek - 1
                val title = TitleCalendarItem(month.toString(titleFormat))
                months.add(title)
                repeat(dow1) {
                    months.add(EmptyCalendarItem())
                }
                repeat(numberOfDays) { it ->
                    val day = month.plusDays(it)
                    val date = day.withTime(0, 0, 0, 0)
                    val state: DayState = when {
                        date == now -> DayState.PRESENT
                        date.isBefore(now) -> DayState.PAST
                        else -> DayState.FUTURE
                    }
                    val direct = date in directFlights
                    val dayItem = CalendarDayItem(date, state, direct, false, 8)
                    val outboundCalendarDay = LocalDateTime(search.outboundStartDate)
                    // Checks the month title; one-way trips get BOTH, others OUTBOUND.
                    if (date == outboundCalendarDay.withTime(0, 0, 0, 0)) {
                        title.isChecked = true
                        if (search.flightType == FlightType.ONEWAY) {
                            dayItem.state = DayHighlight.BOTH
                        } else {
                            dayItem.state = DayHighlight.OUTBOUND
                        }
                    }
                    // Runs after the outbound check, so it can replace that highlight on the same
                    // day, and BOTH needs the two raw dates equal including time. Outbound on the
                    // 10th and return on the 14th give SPAN on the 11th to 13th.
                    search.returnStartDate?.let {
                        val returnStartDate = LocalDateTime(it)
                        val returnCalendarDay = returnStartDate.withTime(0, 0, 0, 0)
                        when {
                            date == returnCalendarDay -> {
                                if (it == search.outboundStartDate) dayItem.state = DayHighlight.BOTH
                                else dayItem.state = DayHighlight.RETURN
                            }
                            date.isAfter(outboundCalendarDay) && date.isBefore(returnStartDate) ->
                                dayItem.state = DayHighlight.SPAN
                        }
                    }
                    months.add(dayItem)
                }
                // If the next month begins on a Thursday, dow2 is 3 and four cells close the week;
                // a Monday start adds seven.
                val emptyEnd = 7 - (dow2)
                for (i in 0 until emptyEnd) {
                    months.add(EmptyCalendarItem())
                }
            }
            months
        })
        withContext(model.stateHolder.main) {
            ReturnCalendarUpdate(model, search, null).invokeSuspend(Unit)
        }
    }
}
