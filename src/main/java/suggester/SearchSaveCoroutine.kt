/*
 * Writes the chosen departure and arrival into the stored search and closes the screen. Unless
 * keepOutbound is set, it records a history entry when both codes are present, fills the legs that
 * match the flight type, and saves the search. Navigating up on the main dispatcher happens in
 * every case.
 */
package suggester

import app.flight.data.AirportSearchHistory
import app.shell.BaseActivity as BaseActivityFlight
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import de.zalmebex.android.flight.ui.search.models.FlightType
import kotlinx.coroutines.withContext

suspend fun SearchViewModel.searchSaveCoroutine(activity: BaseActivityFlight, keepOutbound: Boolean, keepReturn: Boolean) {

    val search = prefs.buildSearch(activity)
    // A missing selection becomes an empty code, which blocks the history entry but is still
    // written into the search.
    val departureIata = selectedFrom?.iata ?: ""
    val arrivalIata = selectedTo?.iata ?: ""

    if (!keepOutbound) {
        if (departureIata.isNotEmpty() && arrivalIata.isNotEmpty()) {
            val historyManager = api.airportSearchHistoryManager
            val historyEntry = AirportSearchHistory(departureIata, arrivalIata, System.currentTimeMillis())
            // Waits for the save callback, so history is stored before the search is saved and the
            // screen closes.
            suspendCoroutine<Unit> { continuation ->
                historyManager.saveSearchHistoryCoroutine(historyEntry) {
                    continuation.resume(Unit)
                }
            }
        }

        // write the chosen airports into the search according to its flight type
        when (search.flightType) {
            FlightType.ONEWAY -> {
                search.outboundAirportStartIata = departureIata
                search.outboundAirportArrivalIata = arrivalIata
            }
            FlightType.RETURN -> {
                search.outboundAirportStartIata = departureIata
                search.outboundAirportArrivalIata = arrivalIata
                // The return leg mirrors the outbound leg: FRA to JFK gives a return of JFK to
                // FRA.
                search.returnAirportStartIata = arrivalIata
                search.returnAirportArrivalIata = departureIata
            }
            // For open jaw only one leg changes: with keepReturn set the outbound leg is written,
            // otherwise the return leg is written.
            FlightType.OPENJAW -> if (keepReturn) {
                search.outboundAirportStartIata = departureIata
                search.outboundAirportArrivalIata = arrivalIata
            } else {
                search.returnAirportStartIata = departureIata
                search.returnAirportArrivalIata = arrivalIata
            }
            else -> Unit
        }

        prefs.saveSearch(activity, search, null)
    }

    withContext(holder.main) { activity.navController.navigateUp() }
}
