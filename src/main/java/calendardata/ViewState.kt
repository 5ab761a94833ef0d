package calendardata

import org.joda.time.LocalDateTime

/** Told which day the user tapped in the calendar. */
fun interface ViewState {
    fun onDateClicked(date: LocalDateTime)
}
