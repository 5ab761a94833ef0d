package app.search.labels

import de.zalmebex.android.flight.ui.search.models.Search

suspend fun AppRepository.resolveDepartureLabel(search: Search): String? {
    // Null without a return start IATA; otherwise the city name, else that code.
    return search.returnAirportStartIata?.let { iata ->
        airportRepository.loadAirport(iata)?.cityName ?: search.returnAirportStartIata
    }
}
