package suggester

/**
 * The suggester's input field that a picked airport goes to (SuggesterFocusListener sets it when a field
 * gains focus, SuggesterCallback routes the pick by it).
 */
enum class SearchState {
    DEPARTURE, ARRIVAL
}
