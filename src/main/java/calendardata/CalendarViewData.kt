package calendardata

/** The cells of the calendar grid, month after month. */
class CalendarViewData(val items: List<CalendarItem>)
