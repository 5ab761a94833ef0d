package app.network

import app.flight.search.SearchPollTask
import app.search.SearchFlightsService as SearchFragment
import de.zalmebex.android.core.services.network.PollingDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * submits a [RequestError] telling that polling was canceled.
 */
suspend fun CoroutineScope.canceledPollingHandler(
    pollTask: SearchPollTask,
    searchFragment: SearchFragment, cause: String?
) = searchFragment.run {
    // result is always null. A null cause shows up as the text "null" in the message through the
    // string template.
    pollTask.submit(pollCount++, elapsedTime,
        RequestError<Any?>(
            serviceId = service,
            result = null,
            cause = PollingDispatcher.CanceledException("polling was canceled $cause")
        ))
}
