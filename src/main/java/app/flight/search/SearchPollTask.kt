package app.flight.search

import app.network.ApiResponse
import app.network.branchingResultHandler
import app.network.canceledPollingHandler
import app.network.consumptionErrorHandler
import app.network.consumptionFailureHandler
import app.network.networkErrorHandler
import app.search.SearchFlightsService
import de.zalmebex.android.core.services.network.PollingDispatcher.DispatchResult
import kotlinx.coroutines.coroutineScope

/**
 * Takes the end of a search run from PollingLoop (on the UI context): each outcome goes through
 * its handler in app.network, which hands the result to [submit].
 */
class SearchPollTask(private val viewModel: FlightResultListViewModel) {

    suspend fun onSuccess(owner: SearchFlightsService, result: ApiResponse) =
        coroutineScope { consumptionFailureHandler(this@SearchPollTask, owner, result) }

    suspend fun onConsumptionError(owner: SearchFlightsService, result: ApiResponse) =
        coroutineScope { consumptionErrorHandler(this@SearchPollTask, owner, result) }

    suspend fun onConnectionError(retry: Boolean, owner: SearchFlightsService, result: ApiResponse) =
        coroutineScope { branchingResultHandler(retry, this@SearchPollTask, owner, result) }

    suspend fun onCanceled(owner: SearchFlightsService, reason: String) =
        coroutineScope { canceledPollingHandler(this@SearchPollTask, owner, reason) }

    suspend fun onError(error: Throwable, owner: SearchFlightsService) =
        coroutineScope { networkErrorHandler(error, owner, this@SearchPollTask) }

    /** The run ended after [index] polls: the progress stops, and a failure is told to the list. */
    fun submit(index: Int, elapsedMillis: Long, result: DispatchResult) {
        TimerActionFunction(viewModel, 0).invoke(index)
        if (result is DispatchResult.Failure<*>) viewModel.errorEvent.value = true
    }
}
