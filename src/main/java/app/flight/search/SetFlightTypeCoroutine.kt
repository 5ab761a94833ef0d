/*
 * Brings the stored search in line with the tapped flight type, records a tracking event for the
 * new type, then saves the search and opens the results. The return fields are rewritten only when
 * the type actually changes. The save and the opening of results run either way.
 */
package app.flight.search

import android.content.Context
import app.search2.StartFlightEvents
import de.zalmebex.android.flight.ui.search.models.FlightType

/**
 * Coroutine that normalizes the `Search` object to match the tapped
 * [FlightType] (one-way / return / openjaw), saves it and opens the
 * results.
 */
class SetFlightTypeCoroutine(
    private val caller: FlightSearchFormViewModel,
    private val host: Context,
    private val targetType: FlightType,
) {

    suspend operator fun invoke() {
        val search = caller.searchRepository.buildSearch(host)

        val common = search.flightType
        if (common != targetType) {
            search.flightType = targetType
            // Branches on the enum ordinal, so the declaration order of FlightType decides which
            // branch runs. An ordinal other than 0, 1 or 2 only updates flightType.
            when (targetType.ordinal) {
                0 -> {
                    caller.tracker.track(
                        StartFlightEvents.SINGLE_FLIGHT
                    )
                    // One-way clears the return date and both return airports.
                    search.returnStartDate = null
                    search.returnAirportStartIata = null
                    search.returnAirportArrivalIata = null
                }
                1 -> {
                    caller.tracker.track(
                        StartFlightEvents.RETURN_FLIGHT
                    )
                    var returnDate = search.returnStartDate
                    if (returnDate == null) {
                        returnDate = search.outboundStartDate
                    }
                    search.returnStartDate = returnDate
                    // Return mirrors the outbound route, replacing any return airports already
                    // set: an outbound trip from FRA to JFK gives a return from JFK to FRA. A
                    // missing return date falls back to the outbound date.
                    search.returnAirportStartIata = search.outboundAirportArrivalIata
                    search.returnAirportArrivalIata = search.outboundAirportStartIata
                }
                2 -> {
                    caller.tracker.track(
                        StartFlightEvents.OPENJAW_FLIGHT
                    )
                    var returnDate = search.returnStartDate
                    if (returnDate == null) {
                        returnDate = search.outboundStartDate
                    }
                    search.returnStartDate = returnDate

                    // Open-jaw keeps return airports already chosen and fills only null ones with
                    // the mirrored outbound airports.
                    var returnStartIata = search.returnAirportStartIata
                    if (returnStartIata == null) {
                        returnStartIata = search.outboundAirportArrivalIata
                    }
                    search.returnAirportStartIata = returnStartIata

                    var returnArrivalIata = search.returnAirportArrivalIata
                    if (returnArrivalIata == null) {
                        returnArrivalIata = search.outboundAirportStartIata
                    }
                    search.returnAirportArrivalIata = returnArrivalIata
                }
            }
        }

        // Runs whether or not the type changed, so tapping the current type still saves the search
        // and opens results.
        caller.searchRepository.saveSearch(host, search, null)
        caller.openResults(host)
    }
}
