package app.flight.search

/** How the airline filter list is shown: one row per airline, or grouped by alliance. */
enum class ResultsViewMode { LIST, ALLIANCES }
