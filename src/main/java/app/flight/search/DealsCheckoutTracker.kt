/*
 * When resolveAndRun yields a search, this logs a start_deals_checkout event and then sets the
 * tracked LiveData to that search on the main dispatcher. Otherwise it does nothing.
 */
package app.flight.search

import app.livedata.ObserverLiveData
import app.search.labels.AnalyticsEvent
import app.shell.BaseActivity
import kotlinx.coroutines.withContext

internal suspend fun FlightSearchFormViewModel.trackDealsCheckout(
    activity: BaseActivity,
    trackedFlight: ObserverLiveData,
) {
    val selectedSearch = resolveAndRun(activity)

    if (selectedSearch != null) {
        val trackingEvent = AnalyticsEvent("start_deals_checkout")
        tracker.track(trackingEvent)
        withContext(dispatchers.main) {
            trackedFlight.value = selectedSearch
        }
    }
}
