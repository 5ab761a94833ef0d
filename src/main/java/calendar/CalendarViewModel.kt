package calendar

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.locale.LocaleHelper
import calendardata.CalendarItem
import calendardata.CalendarViewData
import calendardata.DateItem
import calendardata.EmptyItem
import calendardata.TitleItem
import java.util.Locale
import org.joda.time.LocalDateTime
import util.CalendarState
import util.withTimeAtStartOfDay

/**
 * The stay being picked in the hotel calendar: a tap picks the check-in day, the next tap a later
 * check-out day. The grid shows the months from this one on.
 */
class CalendarViewModel : ViewModel() {

    enum class SelectionState { CHECK_IN, CHECK_OUT }

    var checkIn: LocalDateTime = LocalDateTime.now().withTimeAtStartOfDay()
    var checkOut: LocalDateTime = checkIn.plusDays(1)
    var selectionState = SelectionState.CHECK_IN

    private val viewData = MutableLiveData<CalendarViewData>()
    val dateEvents: LiveData<CalendarViewData> = viewData

    private var locale: Locale = Locale.getDefault()

    /** Builds the grid for the dates picked so far. */
    fun load(context: Context) {
        locale = LocaleHelper.resolveLocale(context)
        publish()
    }

    /** Starts a new stay on date. */
    fun selectCheckIn(date: LocalDateTime) {
        checkIn = date
        checkOut = date
        publish()
    }

    /** Ends the stay on date; false, and nothing changes, when date is not after the check-in day. */
    fun selectCheckOut(date: LocalDateTime): Boolean {
        if (!date.isAfter(checkIn)) return false
        checkOut = date
        publish()
        return true
    }

    private fun publish() {
        val today = LocalDateTime.now().withTimeAtStartOfDay()
        val items = ArrayList<CalendarItem>()
        var month = today.withDayOfMonth(1)
        repeat(MONTHS) {
            val isCheckInMonth = month.year == checkIn.year && month.monthOfYear == checkIn.monthOfYear
            items.add(TitleItem(month.toString("MMMM yyyy", locale), isCheckInMonth))
            // Monday is the first column.
            repeat(month.dayOfWeek - 1) { items.add(EmptyItem()) }
            var day = month
            while (day.monthOfYear == month.monthOfYear) {
                items.add(DateItem(day, stateOf(day), otherStateOf(day, today)))
                day = day.plusDays(1)
            }
            month = month.plusMonths(1)
        }
        viewData.value = CalendarViewData(items)
    }

    private fun stateOf(day: LocalDateTime): Int {
        val start = checkIn.withTimeAtStartOfDay()
        val end = checkOut.withTimeAtStartOfDay()
        return when {
            day == start && day == end -> CalendarState.SAME
            day == start -> CalendarState.START
            day == end -> CalendarState.END
            day.isAfter(start) && day.isBefore(end) -> CalendarState.RANGE
            else -> CalendarState.NONE
        }
    }

    private fun otherStateOf(day: LocalDateTime, today: LocalDateTime): Int = when {
        day.isBefore(today) -> CalendarState.PAST
        day == today -> CalendarState.TODAY
        else -> CalendarState.FUTURE
    }

    companion object {
        /** How many months the calendar shows, this one included. */
        const val MONTHS = 12
    }
}
