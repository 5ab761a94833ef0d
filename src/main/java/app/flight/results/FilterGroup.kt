package app.flight.results

/** The group of the airport filter list an airport row belongs to (BaseFlightViewModel.toItem). */
enum class FilterGroup { DEPARTURE, ARRIVAL, STOPOVER }
