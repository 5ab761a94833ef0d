/*
 * Resumes the waiting continuation with the offers, cast to a CompoundFlight list; the scope
 * argument is not used.
 */
package app.search

import app.search2.CompoundFlight
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

class StoreFlightResults(private val callback: Continuation<List<CompoundFlight>>, private val offers: List<*>) {
    suspend fun run(scope: CoroutineScope) {
        callback.resume(offers as List<CompoundFlight>)
    }
}
