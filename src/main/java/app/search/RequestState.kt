package app.search

/** The step of the search protocol that a search run's next request asks for. */
enum class RequestState {
    INIT,
    START,
    RESULTS
}
