package calendardata

/** A cell of the hotel calendar grid. */
sealed class CalendarItem
