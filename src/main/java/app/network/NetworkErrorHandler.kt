package app.network

import app.flight.search.SearchPollTask
import app.search.SearchFlightsService as SearchFragment
import de.zalmebex.android.core.services.network.ServiceInvoker
import de.zalmebex.android.core.services.network.PollingDispatcher.DispatchResult
import kotlinx.coroutines.CoroutineScope

/**
 * called when a network error occured.
 */
suspend fun CoroutineScope.networkErrorHandler(
    result: Throwable,
    searchFragment: SearchFragment,
    pollTask: SearchPollTask
) = searchFragment.run {
    // Only NetworkIsUnavailable maps to CONNECTION_ERROR; every other throwable requests ABORT.
    when {
        result !is ServiceInvoker.NetworkIsUnavailable -> handleAction(ServiceAction.ABORT)
        else -> handleAction(ServiceAction.CONNECTION_ERROR)
    }
        .let { handled ->
            when {
                // If handled, an empty success is submitted. Otherwise the throwable goes out as
                // an error with a null dataGatherer.
                handled -> pollTask.submit(pollCount++, elapsedTime, DispatchResult.Success<Any?>(response = null, dataGatherer = service))
                else -> pollTask.submit(pollCount++, elapsedTime, DispatchResult.Failure<Any?>(exception = result, dataGatherer = null, response = null))
            }
        }
}
