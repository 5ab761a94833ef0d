package app.network

import app.pricealert.DeepLinkResolveLambda
import app.search.SearchFlightsService as SearchFragment
import kotlinx.coroutines.CoroutineScope

/**
 * passes the next poll index and the elapsed time to [fail].
 */
internal suspend fun CoroutineScope.resultConsumer(fail: DeepLinkResolveLambda,
                                                   searchFragment: SearchFragment) = searchFragment.run {
    // fail receives pollCount before the increment, so the next poll sees the following index.
    fail(this@resultConsumer, pollCount++, elapsedTime)
}
