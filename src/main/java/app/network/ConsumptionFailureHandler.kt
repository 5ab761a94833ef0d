package app.network

import app.flight.search.SearchPollTask
import app.search.SearchFlightsService as SearchFragment
import kotlinx.coroutines.CoroutineScope

/**
 * submits the result of a [Success] as a [RequestSuccess].
 */
suspend fun CoroutineScope.consumptionFailureHandler(pollTask: SearchPollTask,
                                                     searchFragment: SearchFragment, result: AlertRepository) = searchFragment.run {
    // result must be a Success or the cast throws ClassCastException. The index submitted is
    // pollCount before the increment.
    pollTask.submit(pollCount++, elapsedTime, RequestSuccess(serviceId = service, result = (result as Success).result))
}
