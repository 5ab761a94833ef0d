/*
 * Delivers the flight list by invoking the repository as a two-argument suspend function with the
 * scope and flights.
 */
package app.search

import app.consent.ListResumeLambda
import app.flight.data.FlightSegment
import kotlinx.coroutines.CoroutineScope

class FlightListSaver(private val repository: ListResumeLambda, private val flights: List<FlightSegment>) {
    suspend fun save(scope: CoroutineScope) {
        (repository as suspend (Any?, Any?) -> Any?)(scope, flights)
    }
}
