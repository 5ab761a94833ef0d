package app.network

import app.flight.search.SearchPollTask
import app.search.SearchFlightsService as SearchFragment
import de.zalmebex.android.core.services.network.PollingDispatcher.DispatchResult
import kotlinx.coroutines.CoroutineScope

/**
 * submits the result of a [Failure] as a [DispatchResult.Success] if [isFailure] is set, otherwise as a
 * [DispatchResult.Failure] together with its error.
 */
internal suspend fun CoroutineScope.branchingResultHandler(
    isFailure: Boolean,
    pollTask: SearchPollTask,
    searchFragment: SearchFragment,
    result: ApiResponse
) = searchFragment.run {
    // Both branches cast to Failure, so any other result type throws. isFailure only decides
    // whether the error is dropped and the result reported as a success.
    when {
        isFailure -> {
            (result as Failure).run { pollTask.submit(pollCount++, elapsedTime, DispatchResult.Success(response = this.response, dataGatherer = service)) }
        }
        else -> {
            (result as Failure).run {
                pollTask.submit(pollCount++, elapsedTime, DispatchResult.Failure(response = this.response, exception = error, dataGatherer = service))
            }
        }
    }
}
