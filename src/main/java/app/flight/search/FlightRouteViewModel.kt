/*
 * Holds the repositories and segment formatter that route summary code reads, exposes the finished
 * summary through a LiveData, and resolves one airport code to a display label by querying the
 * airport repository.
 */
package app.flight.search

import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.flight.model.FlightRoutesViewData
import app.search2.HandLuggageRepository
import app.search2.SearchFormRepository
import app.suggester.Airport
import app.suggester.AirportRepository
import app.suggester.Failure
import app.suggester.Success
import app.suggester.SearchResult
import app.coroutines.CoroutineLauncher
import stringres.FlightSegmentBuilder

class FlightRouteViewModel(
    val handLuggageRepository: HandLuggageRepository,
    val searchFormRepository: SearchFormRepository,
    val formatter: FlightSegmentBuilder,
    val airportRepository: AirportRepository
) : ViewModel() {

    val cache = CoroutineLauncher(22)

    /**
     * Set on the main thread by FlightSummaryBuilder.build with the outbound route and the
     * optional return route.
     */
    val resultLiveData = MutableLiveData<FlightRoutesViewData>()

    // Finds the airport with the given IATA code and returns its HTML label as trimmed plain text
    suspend fun findAirportLabel(code: String): String? = when (val result = airportRepository.searchAirports(code) as SearchResult) {
        is Success -> (result.content.firstOrNull {
            // Only an Airport whose IATA code equals the query ignoring case counts, so "ber"
            // matches iata "BER". The first match wins, and a miss or a Failure gives null.
            it is Airport && it.iata.equals(code, ignoreCase = true)
        } as? Airport)?.value
            ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim() }
            ?.trim()
        is Failure -> null
    }

}
