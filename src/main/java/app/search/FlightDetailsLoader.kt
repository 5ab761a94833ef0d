/*
 * Loads a flight route and resolves airports for flight segments. load runs a FlightLambda under
 * LocaleAwareScope.runInLocale with the repository's exception logger, then hands the result, cast
 * to FlightRoute?, to callback on the repository's UI context. resolveAirports is a separate
 * helper: it fills each segment's extra info and its start and arrival airports from database
 * lookups, then returns the segments sorted.
 */
package app.search

import app.locale.LocaleAwareScope
import app.flight.data.Airport
import app.flight.data.FlightSegment
import app.offers.FlightRoute
import app.sorting.SortingComparator
import app.flight.lambda.FlightLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class FlightDetailsLoader(private val repository: FlightCoroutineScope, private val callback: (FlightRoute?) -> Unit) {
    suspend fun load(scope: CoroutineScope) {
        val routeResult = System.currentTimeMillis().let { LocaleAwareScope.runInLocale(repository.exceptionLogger, FlightLambda(repository, 17))
                }
        // NonCancellable lets the callback still receive the result when the calling coroutine is
        // cancelled after the lambda has finished.
        withContext(repository.currentUIContext + kotlinx.coroutines.NonCancellable) { callback(routeResult as FlightRoute?) }
    }

    companion object {
        /**
         * Segments in the given list are mutated in place, while the returned list is a new sorted
         * copy; an empty input yields an empty result.
         */
        fun resolveAirports(scope: FlightCoroutineScope, list: List<FlightSegment>): List<FlightSegment> {
            val segments = list
            for (segment in segments) {
                segment.extraInfo = scope.repository.component.getDbHandler().getDatabase().getAirportDao().findByCode(segment.airlineId)
                var airport = scope.repository.component.getDbHandler().getDatabase().getCityDao().findAirportByIata(segment.airportStartIata)
                if (airport != null) {
                    segment.outboundPriceInfo = airport
                } else {
                    // If the city lookup finds no airport for the start code, an Airport is built
                    // from the bare IATA code, so outboundPriceInfo is never left null.
                    segment.outboundPriceInfo = Airport(segment.airportStartIata)
                }
                airport = scope.repository.component.getDbHandler().getDatabase().getCityDao().findAirportByIata(segment.airportArrivalIata)
                if (airport != null) {
                    segment.returnPriceInfo = airport
                } else {
                    // The arrival side uses the same fallback, so returnPriceInfo is also always
                    // set after the loop.
                    segment.returnPriceInfo = Airport(segment.airportArrivalIata)
                }
            }
            // sortedWith leaves the order of the input list unchanged, but the caller's list still
            // holds the modified segment objects.
            return segments.sortedWith(SortingComparator(9))
        }
    }
}
