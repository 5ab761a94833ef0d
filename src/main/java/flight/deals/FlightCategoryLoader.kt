package flight.deals

import de.zalmebex.android.core.ui.deals.models.filter.SelectedFilters
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory
import kotlinx.coroutines.withContext

internal suspend fun flightCategoryLoader(
    viewModel: PririDexViewModel,
    selectedFilters: SelectedFilters,
    label: String?,
) {
    viewModel.startLoading()
    val result: FlightDealCategory? = viewModel.repository.loadCategory(selectedFilters)
    // A null category reports the failure on the UI dispatcher and returns before any title is
    // set.
    if (result == null) {
        withContext(viewModel.dispatchers.ui) {
            viewModel.onCategoryLoadFailed()
        }
        return
    }
    // Without a label, the repository's title is kept.
    if (label != null) {
        result.title = label
    }
    withContext(viewModel.dispatchers.ui) {
        viewModel.onCategoryLoaded(result)
    }
}
