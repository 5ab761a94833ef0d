package util

/**
 * The states of a calendar day, stored as ordinal + 1 so that 0 means none.
 * state: NONE, START (check-in), END (check-out), SAME (check-in and check-out), RANGE (between).
 * otherState, for a day that is not selected: PAST, TODAY, FUTURE.
 */
object CalendarState {
    const val NONE = 1
    const val START = 2
    const val END = 3
    const val SAME = 4
    const val RANGE = 5

    const val PAST = 1
    const val TODAY = 2
    const val FUTURE = 3

    @JvmStatic
    fun ordinal(state: Int): Int = state - 1

    /** The first count states, in order. */
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
