package app.search.labels

import de.zalmebex.android.flight.ui.search.models.Search

suspend fun AppRepository.resolveOriginLabel(search: Search): String? {
    // Null without a return arrival IATA; otherwise the city name, else that code.
    return search.returnAirportArrivalIata?.let { iata ->
        airportRepository.loadAirport(iata)?.cityName ?: search.returnAirportArrivalIata
    }
}
