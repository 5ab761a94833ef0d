/*
 * Passes the scope and the stored Airport to the dispatch job, called as a suspend function of two
 * arguments.
 */
package app.search

import app.pricealert.ResultDispatchJob
import app.flight.data.Airport
import kotlinx.coroutines.CoroutineScope

class EntityQueryAdapter(
    private val dispatchJob: ResultDispatchJob,
    private val airport: Airport
) {
    suspend fun invoke(scope: CoroutineScope) {
        (dispatchJob as suspend (Any?, Any?) -> Any?)(scope, airport)
    }
}
