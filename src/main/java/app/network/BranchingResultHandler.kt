package app.network

import app.flight.search.SearchPollTask
import app.search.SearchFlightsService as SearchFragment
import kotlinx.coroutines.CoroutineScope

/**
 * submits the result of a [Failure] as a [RequestSuccess] if [isFailure] is set, otherwise as a
 * [RequestError] together with its error.
 */
internal suspend fun CoroutineScope.branchingResultHandler(
    isFailure: Boolean,
    pollTask: SearchPollTask,
    searchFragment: SearchFragment,
    result: AlertRepository
) = searchFragment.run {
    // Both branches cast to Failure, so any other result type throws. isFailure only decides
    // whether the error is dropped and the result reported as a success.
    when {
        isFailure -> {
            (result as Failure).run { pollTask.submit(pollCount++, elapsedTime, RequestSuccess(result = this.result, serviceId = service)) }
        }
        else -> {
            (result as Failure).run {
                pollTask.submit(pollCount++, elapsedTime, RequestError(result = this.result, cause = error, serviceId = service))
            }
        }
    }
}
