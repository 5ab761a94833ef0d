package calendardata

import org.joda.time.LocalDateTime

/** A day: state is its util.CalendarState in the selection, otherState whether it is past, today or to come. */
class DateItem(val date: LocalDateTime?, val state: Int, val otherState: Int) : CalendarItem()
