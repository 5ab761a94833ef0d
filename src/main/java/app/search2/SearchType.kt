package app.search2

/**
 * Which leg's airports an open-jaw form swaps.
 */
enum class SearchType {
    SWITCH_OUTBOUND, SWITCH_RETURN
}
