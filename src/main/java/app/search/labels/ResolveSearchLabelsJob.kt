package app.search.labels

import de.zalmebex.android.flight.ui.search.models.Search

/**
 * Resolve the start and arrival airports into city names (or IATA fallback).
 */
suspend fun AppRepository.resolveSearchLabelsJob(search: Search): Pair<String, String> {
    // Each label falls back to its raw IATA code when the airport or its city name is missing.
    val from = airportRepository.loadAirport(search.outboundAirportStartIata)?.cityName
        ?: search.outboundAirportStartIata
    val to = airportRepository.loadAirport(search.outboundAirportArrivalIata)?.cityName
        ?: search.outboundAirportArrivalIata
    return from to to
}
