package flight.deals

import app.flight.deals.FlightDeal2
import app.navigation.DealNavigator
import kotlinx.coroutines.withContext

internal suspend fun flightStateLoader(viewModel: PririDexViewModel,
        flightDeal: FlightDeal2?, navigator: DealNavigator) {

    val dealUrl: String? = viewModel.repository.resolveDealUrl(flightDeal)
    // Without a URL, an error shows when online and an offline message otherwise. Navigation
    // happens only with a URL.
    if (dealUrl == null) {
        if (viewModel.dataSource.isOnline)
            withContext(viewModel.dispatchers.ui) {
                viewModel.showDealError()
            }
        else
            withContext(viewModel.dispatchers.ui) {
                viewModel.showOfflineMessage()
            }

    } else {
        withContext(viewModel.dispatchers.ui) {
            navigator.openDeal(dealUrl)
        }
    }

}
