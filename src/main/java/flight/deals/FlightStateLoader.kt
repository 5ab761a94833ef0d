/*
 * Resolves a deal's URL and, on the main dispatcher, either opens the flight search with it or
 * shows a dialog.
 */
package flight.deals

import app.flight.deals.FlightDeal2
import ui.fragment.NavControllerFinder as DealNavigator
import kotlinx.coroutines.withContext

internal suspend fun flightStateLoader(viewModel: PririDexViewModel,
        flightDeal: FlightDeal2, navigator: DealNavigator) {

    val dealUrl: String? = viewModel.dealsRepository.loadDealId(flightDeal)
    if (dealUrl == null) {
        // With no URL, the dialog depends on connectivity: the error dialog when connected, the
        // other dialog when offline.
        if (viewModel.networkState.connected)
            withContext(viewModel.dispatcherProvider.main) {
                ShowErrorDialogCoroutine(viewModel, null).invokeSuspend(Unit)
            }
        else
            withContext(viewModel.dispatcherProvider.main) {
                ShowDialogCoroutine(viewModel, null).invokeSuspend(Unit)
            }

    } else {
        withContext(viewModel.dispatcherProvider.main) {
            OpenFlightSearchCoroutine(dealUrl, navigator, null).invokeSuspend(Unit)
        }
    }

}
