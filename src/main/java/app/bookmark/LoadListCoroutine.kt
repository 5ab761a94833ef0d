package app.bookmark

import kotlinx.coroutines.withContext

/**
 * The list is built in the caller's context; alertsLiveData is assigned on main.
 */
suspend fun LoadListCoroutine(viewModel: PriceAlertViewModel) {
    val items = viewModel.buildPriceAlertItems()
    withContext(viewModel.dispatchers.main) {
        viewModel.alertsLiveData.value = items
    }
}
