package app.calendar

/**
 * Which date of a return trip the calendar's next tap picks.
 */
enum class SearchDirection {
    OUTBOUND, RETURN
}
