package app.search.labels

import app.flight.data.Airport
import de.zalmebex.android.flight.ui.search.models.Search

/**
 * Resolve the start and arrival airports into city names (or IATA fallback).
 */
suspend fun SearchShareHelper.resolveSearchLabelsJob(search: Search): Pair<String, String> {
    // Each label falls back to its raw IATA code when the airport or its city name is missing.
    val from = (repository.loadAirport(search.outboundAirportStartIata) as Airport?)?.cityName
        ?: search.outboundAirportStartIata
    val to = (repository.loadAirport(search.outboundAirportArrivalIata) as Airport?)?.cityName
        ?: search.outboundAirportArrivalIata
    return from to to
}
