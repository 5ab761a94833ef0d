/*
 * Works only when a deal id is stored for the given deal: it waits for the endpoint fetch to
 * finish, then runs trackDealsCheckout with the same activity and LiveData.
 */
package app.flight.search

import app.flight.deals.FlightDeal2
import app.livedata.ObserverLiveData
import app.shell.BaseActivity

internal suspend fun FlightSearchFormViewModel.requestEndpointsFromNetwork(
    search: FlightDeal2,
    activity: BaseActivity,
    trackedFlight: ObserverLiveData,
) {
    val destinationToken = userSettings.loadDealId(search)
    if (destinationToken != null) {
        discoveryService.fetchEndpoints().await()
        trackDealsCheckout(activity, trackedFlight)
    }
}
