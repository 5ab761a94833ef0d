package calendardata

/** A cell without a day, before the first day of a month and after the last month. */
class EmptyItem : CalendarItem()
