package app.network

import app.flight.search.SearchPollTask
import app.search.SearchFlightsService as SearchFragment
import de.zalmebex.android.core.services.network.PollingDispatcher
import de.zalmebex.android.core.services.network.PollingDispatcher.DispatchResult
import kotlinx.coroutines.CoroutineScope

/**
 * submits a [DispatchResult.Failure] telling that polling was canceled.
 */
suspend fun CoroutineScope.canceledPollingHandler(
    pollTask: SearchPollTask,
    searchFragment: SearchFragment, cause: String?
) = searchFragment.run {
    // response is always null. A null cause shows up as the text "null" in the message through the
    // string template.
    pollTask.submit(pollCount++, elapsedTime,
        DispatchResult.Failure<Any?>(
            dataGatherer = service,
            response = null,
            exception = PollingDispatcher.CanceledException("polling was canceled $cause")
        ))
}
