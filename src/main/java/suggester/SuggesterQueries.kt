package suggester

import app.flight.data.Airport
import app.locale.LocaleAwareScope
import app.search.AirportQueryTask
import app.search.SearchRepository
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The suggester's lookups in the airport table, on SearchRepository's AirportQueryTask: the most popular
 * airports of a country (kind 3), and the usual destinations of a departure airport (kind 2) with their rows.
 */
fun SearchRepository.getAirportsInCountry(countryCode: String, callback: (List<Airport>) -> Unit) {
    scope.launch(errorHandler) {
        @Suppress("UNCHECKED_CAST")
        val airports = LocaleAwareScope.runInLocale(exceptionLogger,
            AirportQueryTask(this@getAirportsInCountry, countryCode.uppercase(Locale.US), 3)) as List<Airport>? ?: emptyList()
        withContext(currentUIContext) { callback(airports) }
    }
}

@Suppress("UNCHECKED_CAST")
suspend fun SearchRepository.loadNearbyAirportsIds(iata: String): List<String> =
    LocaleAwareScope.runInLocale(exceptionLogger, AirportQueryTask(this, iata, 2)) as List<String>? ?: emptyList()

suspend fun SearchRepository.loadNearbyAirportsDetails(codes: List<String>): List<Airport> =
    codes.mapNotNull { loadAirport(it) as Airport? }
