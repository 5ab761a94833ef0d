/*
 * Supplies the suggestion screen with airport search history, online search results and nearby
 * airports, turning callback-based managers into suspend functions. History and nearby lookups
 * each wrap a single callback in suspendCoroutine, so the caller resumes once the manager calls
 * back. Online search maps a repository result into suggester rows. The three lateinit
 * dependencies must be assigned before the matching function runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package suggester

import android.location.Location
import app.consent.ServiceComponent
import app.nearby.ErrorHandlerState
import app.offers.RouteAirports
import app.suggester.AirportRepository
import app.suggester.Failure
import app.suggester.Success
import app.suggester.Title
import app.suggester.Airport
import app.suggester2.SuggesterServiceLocation
import app.suggester2.SuggesterServiceNearbyAirports
import app.suggester2.SuggesterItem
import app.logging.Logger2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AirportSuggestionSource {

    lateinit var airportSearchHistoryManager: ServiceComponent

    lateinit var airportLocationManager: ErrorHandlerState

    lateinit var onlineSuggesterService: AirportRepository

    /**
     * Load the airport search history
     */
    suspend fun loadSearchHistory(): List<RouteAirports> {
        val loadCoroutine = airportSearchHistoryManager
        // Suspends until the history callback fires; a second call of that callback would make
        // resume throw IllegalStateException.
        return suspendCoroutine { continuation ->
            loadCoroutine.loadSearchHistoryCoroutine { history ->
                continuation.resume(history as List<RouteAirports>)
            }
        }
    }

    /**
     * Load airport suggestion from the service
     */
    suspend fun getOnlineSuggestions(name: String): ArrayList<SuggesterItem> {
        // Stays empty on Failure or any other result type, so callers get an empty list instead of
        // an error.
        val elements = arrayListOf<SuggesterItem>()

        val suggesterService = onlineSuggesterService
        val searchAirportResult = suggesterService
                .searchAirports(name)

        if (searchAirportResult is Success) {
            // Rows keep the service order: titles become location header rows and Airport entries
            // become airport rows, while any other element type is dropped.
            for (sg in searchAirportResult.content) {
                if (sg is Title) {
                    val title = SuggesterServiceLocation()
                    title.title = sg
                    elements.add(title)
                } else if (sg is Airport) {
                    elements.add(
                            SuggesterServiceNearbyAirports(
                                    sg
                            )
                    )
                }
            }
        } else if (searchAirportResult is Failure) {
            Logger2.debug("Failed to receive any results from OnlineSuggester")
        }

        return elements
    }

    suspend fun getNearbyAirports(location: Location): List<app.flight.data.Airport> {
        val locationCoroutine = airportLocationManager

        val list: List<app.flight.data.Airport> = suspendCoroutine { continuation ->
            locationCoroutine.loadNearbyAirportsCoroutine(location) { airports ->
                continuation.resume(airports)
            }
        }

        // Logs the whole list before returning it.
        Logger2.log(list.toString())
        return list
    }

}
