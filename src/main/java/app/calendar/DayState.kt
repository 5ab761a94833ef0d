package app.calendar

/**
 * Where a calendar day lies against today.
 */
enum class DayState {
    PAST, PRESENT, FUTURE
}
