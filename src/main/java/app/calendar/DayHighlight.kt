package app.calendar

/**
 * How a calendar day is marked in the picked trip: not at all, as the departure, as the return,
 * as both (a one-way trip's day, or departure and return on one day) or as a day in between.
 * CalendarGrid reads the ordinal: 1 departure, 2 return, 3 both.
 */
enum class DayHighlight {
    NONE, OUTBOUND, RETURN, BOTH, SPAN
}
