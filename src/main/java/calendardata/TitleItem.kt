package calendardata

/** The name of a month over its days; the grid scrolls to the month that is its scroll target. */
class TitleItem(val title: String, val isScrollTarget: Boolean) : CalendarItem()
