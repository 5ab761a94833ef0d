package app.search.results

/** The watchlist toggle's two options, left (FIRST) and right (SECOND). */
enum class DealType {
    FIRST,
    SECOND,
}
