package app.flight.search

/** How the results screen is shown: the search's results list, or the watchlist's. */
enum class VisualMode { FLIGHT, WATCHLIST }
