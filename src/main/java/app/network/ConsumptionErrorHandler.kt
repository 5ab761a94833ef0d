package app.network

import app.flight.search.SearchPollTask
import app.search.SearchFlightsService as SearchFragment
import kotlinx.coroutines.CoroutineScope

/**
 * submits the result of a [Success] as a [RequestError] with a consumption error.
 */
suspend fun CoroutineScope.consumptionErrorHandler(pollTask: SearchPollTask,
                                                   searchFragment: SearchFragment, result: AlertRepository) = searchFragment.run {
    // result must be a Success or the cast throws ClassCastException. The index submitted is
    // pollCount before the increment.
    pollTask.submit(pollCount++, elapsedTime, RequestError(serviceId = service, result = (result as Success).result, cause = Exception("consumption error")))
}
