/*
 * Advances the same pollCount field that the sibling poll handlers use.
 */
package app.network

import app.flight.search.SearchPollTask
import app.search.SearchFlightsService as SearchFragment
import de.zalmebex.android.core.services.network.PollingDispatcher.DispatchResult
import kotlinx.coroutines.CoroutineScope

/**
 * submits the result of a [Success] as a [DispatchResult.Success].
 */
suspend fun CoroutineScope.consumptionFailureHandler(pollTask: SearchPollTask,
                                                     searchFragment: SearchFragment, result: ApiResponse) = searchFragment.run {
    // Arguments run left to right, so a non-Success result throws on the cast only after pollCount
    // was already incremented.
    pollTask.submit(pollCount++, elapsedTime, DispatchResult.Success(dataGatherer = service, response = (result as Success).response))
}
